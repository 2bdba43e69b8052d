/*
 * Shows a fixed failure message as white text on a translucent red band. A tap does not remove the
 * view; it posts a close event on the default EventBus.
 */
package com.zalrezo.gundam.fengwo.ui.view.cloudhook.visualization;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.event.CloudHookEvent;

import de.greenrobot.event.EventBus;

/**
 * Tells that the script failed to run on the cloud phone; a tap closes it.
 */
public class YDLCloudVisualizationFeedbackView extends TextView {

    public YDLCloudVisualizationFeedbackView(Context context) {
        super(context);
        setText(R.string.cloud_script_feedback);
        setTextColor(0xffffffff);
        setBackgroundColor(0xccef5050);
        setPadding(30, 30, 30, 30);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view does not hide itself. Closing is left to the event's subscriber.
                EventBus.getDefault().post(new CloudHookEvent.CloudVisualizationFeedbackCloseEvent());
            }
        });
    }
}
