package com.zalrezo.gundam.fengwo.ui.anbox.websocket;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * The remote screen of a cloud phone: a layout for the video stream, and the command channel,
 * whose frames go to the caller's MWSdkInvock.
 */
public class MWSdk {
    /** operaAppResult type of a frame from the cloud phone. */
    public static final int TYPE_MSG = 32;
    /** operaAppResult type that starts the heart of the channel. */
    public static final int TYPE_HEART = 277;

    private static final MWSdk INSTANCE = new MWSdk();

    private RelativeLayout mRoot;

    public static MWSdk getInstance() {
        return INSTANCE;
    }

    /** Readies the remote screen for the activity (nothing to ready without a video player). */
    public void init(Activity activity) {
    }

    /** Shows the remote screen in the activity and connects to the cloud phone. */
    public void lunchLive(Activity activity, final MWSdkInvock invock, MWYSdkBean request) {
        mRoot = new RelativeLayout(activity);
        mRoot.setBackgroundColor(Color.BLACK);
        activity.addContentView(mRoot, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        invock.loading(mRoot);
        WebSocketProxy.getInstance().open(request.pullurl);
        OkHttpWebSocketManager.getInstance().connect(request.websocketUrl, new OkHttpWebSocketManager.Listener() {
            @Override
            public void onOpen() {
                invock.startAppResult(MWYResultType.MWY_INIT_SUCCESS);
                invock.operaAppResult(TYPE_HEART, "heart", "");
            }

            @Override
            public void onMessage(String frame) {
                invock.operaAppResult(TYPE_MSG, "msg", frame);
            }

            @Override
            public void onClosed() {
            }
        });
    }

    public void destory() {
        if (mRoot != null && mRoot.getParent() instanceof ViewGroup) {
            ((ViewGroup) mRoot.getParent()).removeView(mRoot);
        }
        mRoot = null;
    }
}
