package com.zalrezo.gundam.fengwoscript.ui.inf;

import android.content.Context;

import com.beltato.download.kernel.BaseDownloadInfo;

/** View of a script ad. */
public interface IScriptAdView {
    void closeAd();

    /** Shows the download that the ad started. */
    void showDown(BaseDownloadInfo info);

    /** Shows the ad page inside the app. */
    void showInside(String url);

    Context myContext();
}
