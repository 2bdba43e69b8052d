/*
 * Inflates a settings layout into itself and wires its start, stop and back buttons to post events
 * on the default EventBus. The view keeps no script state. The owner calls setScriptInfo to fill
 * the text, and showStartScript or showStopScript to choose which of the two buttons is visible.
 * Until one of those is called, both buttons keep the visibility set in the layout.
 */
package com.zalrezo.gundam.fengwo.ui.view.cloudhook.visualization;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.event.CloudHookEvent;
import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;

import de.greenrobot.event.EventBus;

/**
 * The settings of the chosen script on the remote screen, with its start or stop button.
 */
public class YDLCloudVisualizationScriptSetView extends LinearLayout {
    /**
     * The three view fields come from the inflated layout; the ids below must exist in it or the
     * casts and listeners fail.
     */
    private final TextView mInfo;
    private final View mStart;
    private final View mStop;

    public YDLCloudVisualizationScriptSetView(Context context) {
        super(context);
        // attachToRoot true adds the layout's views to this LinearLayout, so the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_ydl_visualization_script_set, this, true);
        mInfo = (TextView) findViewById(R.id.vss_info);
        mStart = findViewById(R.id.vss_start);
        mStop = findViewById(R.id.vss_stop);
        mStart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new CloudHookEvent.CloudVisualizationStartRunScriptEvent());
            }
        });
        mStop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stop event is built with the value 2. The start and back events carry no
                // data.
                EventBus.getDefault().post(new CloudHookEvent.CloudVisualizationScriptStopEvent(2));
            }
        });
        findViewById(R.id.vss_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new CloudHookEvent.CloudVisualizationScriptSetBackEvent());
            }
        });
    }

    /**
     * After either call, exactly one of start and stop is visible.
     */
    public void showStartScript() {
        mStart.setVisibility(VISIBLE);
        mStop.setVisibility(GONE);
    }

    public void showStopScript() {
        mStart.setVisibility(GONE);
        mStop.setVisibility(VISIBLE);
    }

    public void setScriptInfo(SZScriptInfo info, String scriptSetting, long orderId) {
        // A null setting string shows as empty. The script name comes from info, which must not be
        // null.
        mInfo.setText(getContext().getString(R.string.cloud_script_setting, info.ScriptName,
                scriptSetting == null ? "" : scriptSetting));
    }
}
