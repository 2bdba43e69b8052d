package com.beltato.download.intf;

import android.content.Context;

import com.beltato.download.BaseDownloadStateFactory;
import com.beltato.download.kernel.BaseDownloadInfo;

/** A view that shows and controls one download. */
public interface IDownloadView<T extends BaseDownloadInfo> {
    Context getContext();

    T getDownloadInfo();

    void setDownloadInfo(T info);

    /** Whether info is the download this view shows. */
    boolean checkDownloadState(T info);

    BaseDownloadStateFactory.State getState();

    void pause();

    void cancel();
}
