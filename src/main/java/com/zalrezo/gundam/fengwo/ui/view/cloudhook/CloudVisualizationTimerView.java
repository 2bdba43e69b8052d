/*
 * Counts down a given time, showing minutes and seconds once per second, and posts a
 * TimerFinishEvent on the default EventBus at zero. Each new time replaces the running countdown,
 * and detaching the view cancels it.
 */
package com.zalrezo.gundam.fengwo.ui.view.cloudhook;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.event.CloudHookEvent;

import de.greenrobot.event.EventBus;

/**
 * The time left on the remote screen; at its end it posts CloudHookEvent.TimerFinishEvent.
 */
public class CloudVisualizationTimerView extends TextView {
    private CountDownTimer mTimer;

    public CloudVisualizationTimerView(Context context) {
        super(context);
    }

    /** Counts down from millis. */
    public void setTime(long millis) {
        // Cancelling first means at most one countdown writes the text and posts the finish event.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long left) {
                // Example: 125000 ms left gives 125 s, which is passed to the format as 2 minutes
                // and 5 seconds.
                long seconds = left / 1000;
                setText(getContext().getString(R.string.cloud_time_left, seconds / 60, seconds % 60));
            }

            @Override
            public void onFinish() {
                EventBus.getDefault().post(new CloudHookEvent.TimerFinishEvent());
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A view removed before the end does not post the finish event.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
