package com.beltato.download.abst;

import com.beltato.download.BaseDownloadOperate;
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

    /**
     * Shows the state of the view's download as it stands, when the view has one, and from now on
     * each move of a task that the view says is its own (checkDownloadState).
     */
    public void registerDownloadReceiver() {
        T info = mView.getDownloadInfo();
        if (info != null) {
            info.display(this);
        }
        BaseDownloadOperate.register(this);
    }

    /** The view no longer shows its download. */
    public void unregisterDownloadReceiver() {
        BaseDownloadOperate.unregister(this);
    }

    /** A task moved: shown when it is the view's download (a task of another kind is not). */
    @SuppressWarnings("unchecked")
    public void onStateChanged(BaseDownloadInfo info) {
        try {
            if (mView.checkDownloadState((T) info)) {
                info.display(this);
            }
        } catch (ClassCastException e) {
            // a task of another kind than the view's
        }
    }
}
