package com.zalrezo.gundam.fengwo.ui.view.cloudhook.visualization;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.event.CloudHookEvent;
import com.zalrezo.gundam.utils.SharepreferenceUtils;

import de.greenrobot.event.EventBus;

/**
 * The guide under the float control of the remote screen; a tap counts it as seen (it shows
 * twice at most) and takes it away.
 */
public class YDLCloudVisualizationControlGuiView extends TextView {

    public YDLCloudVisualizationControlGuiView(Context context) {
        super(context);
        setText(R.string.cloud_control_guide);
        setTextColor(0xffffffff);
        setBackgroundColor(0xcc000000);
        setPadding(20, 20, 20, 20);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int times = SharepreferenceUtils.getSharedPreferencesToInt("ydl_visualization_know_show_times", 0);
                SharepreferenceUtils.setSharePreferencesToInt("ydl_visualization_know_show_times", times + 1);
                EventBus.getDefault().post(new CloudHookEvent.CloudVisualizationHideGuiEvent());
            }
        });
    }
}
