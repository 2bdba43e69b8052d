package com.zalrezo.gundam.fengwo.ui.anbox.websocket;

import android.widget.RelativeLayout;

/**
 * Callbacks of the remote screen.
 */
public interface MWSdkInvock {
    void requestQualitySelectResult(int type);

    /** A frame from the cloud phone (type 32), its heart (277), or a failure (any other type). */
    void operaAppResult(int type, String typeMsg, String msg);

    void startAppResult(MWYResultType type);

    /** The layout that shows the remote screen, for the caller's views on top. */
    void loading(RelativeLayout root);
}
