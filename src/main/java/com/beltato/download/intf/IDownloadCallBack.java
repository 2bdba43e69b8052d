package com.beltato.download.intf;

import com.beltato.download.kernel.BaseDownloadInfo;

/** A task's callback (BaseDownloadInfo.setCallBack) that hears, on the main thread, each move of its task. */
public interface IDownloadCallBack {
    void onStateChanged(BaseDownloadInfo info);
}
