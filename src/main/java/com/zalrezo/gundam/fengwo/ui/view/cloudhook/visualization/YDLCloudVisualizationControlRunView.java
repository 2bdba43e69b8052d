package com.zalrezo.gundam.fengwo.ui.view.cloudhook.visualization;

import android.content.Context;
import android.widget.TextView;

import com.zalrezo.gundam.R;

/**
 * Tells, under the float control, that the script runs on the cloud phone.
 */
public class YDLCloudVisualizationControlRunView extends TextView {

    public YDLCloudVisualizationControlRunView(Context context, boolean isBackVideo) {
        super(context);
        setText(isBackVideo ? R.string.cloud_script_running_back : R.string.cloud_script_running);
        setTextColor(0xffffffff);
        setBackgroundColor(0xcc2dbe60);
        setPadding(20, 20, 20, 20);
    }
}
