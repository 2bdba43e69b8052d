package com.zalrezo.gundam.fengwo.ui.view.cloudhook.visualization;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.zalrezo.gundam.fengwo.ui.anbox.websocket.OkHttpWebSocketManager;
import com.zalrezo.gundam.manager.ydl.YDLHelper;

/**
 * Lies over the video of the remote screen: each touch goes to the cloud phone as an input
 * event, and the handler's idle message (4372, which closes the screen) is put back by each
 * touch.
 */
public class YDLCloudBackVideoTouchView extends View {
    /** The handler message that closes the screen after a long time without touch. */
    public static final int MSG_IDLE = 4372;
    private static final long IDLE_TIME = 10 * 60 * 1000L;

    private final Handler mHandler;

    public YDLCloudBackVideoTouchView(Context context, Handler handler) {
        super(context);
        mHandler = handler;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartIdle();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeMessages(MSG_IDLE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        restartIdle();
        OkHttpWebSocketManager.getInstance().sendMsg(YDLHelper.getTTYWebSocketRequestJson("touch", "", 1, event.getActionMasked(),
                event.getPointerCount(), event.getX(), event.getY(), getWidth(), getHeight(), event.getEventTime(), null, null));
        return true;
    }

    private void restartIdle() {
        mHandler.removeMessages(MSG_IDLE);
        mHandler.sendEmptyMessageDelayed(MSG_IDLE, IDLE_TIME);
    }
}
