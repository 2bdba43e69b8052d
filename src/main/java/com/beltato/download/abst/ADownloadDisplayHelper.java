package com.beltato.download.abst;

import com.beltato.download.intf.IDownloadView;
import com.beltato.download.kernel.BaseDownloadInfo;

/** Shows the state of a download on a view: one method per state. */
public abstract class ADownloadDisplayHelper<T extends BaseDownloadInfo> {
    protected final IDownloadView<T> mView;

    public ADownloadDisplayHelper(IDownloadView<T> view) {
        mView = view;
    }

    public abstract T getDownloadInfo();

    public abstract void setDownloadInfo(T info);

    public abstract void onDownloadNewDisplay();

    public abstract void onDownloadWaitDisplay();

    public abstract void onDownloadConnectDisplay();

    public abstract void onDownloadingDisplay();

    public abstract void onDownloadPausingDisplay();

    public abstract void onDownloadPausedDisplay();

    public abstract void onDownloadCancelingDisplay();

    public abstract void onDownloadFailedDisplay();

    public abstract void onDownloadedDisplay();

    public abstract void onDownloadNoneDisplay();

    /** Shows the state of the view's download as it stands, when the view has one. */
    public void registerDownloadReceiver() {
        T info = mView.getDownloadInfo();
        if (info != null) {
            info.display(this);
        }
    }

    /** The view no longer shows its download; there is nothing held to let go of. */
    public void unregisterDownloadReceiver() {
    }
}
