package com.zalrezo.gundam.fengwo.ui.activity.cloud;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.zalrezo.gundam.fengwo.ui.view.cloudhook.visualization.YDLCloudVisualizationControlView1;

/**
 * The remote screen of a virtual machine order ("XBY"), opened with the order by
 * IntentUtil.toYDLCloudVisualizationActivity and, back to a running order's video, by
 * toYDLCloudBackVideoActivity (INTENT_KEY_BACK_VIDEO). It hosts the float control, which talks to
 * the phone through QCInterface; the phone's video is a renderer's work and is not drawn here.
 */
public class YDLCloudVisualizationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        RelativeLayout root = new RelativeLayout(this);
        root.addView(new YDLCloudVisualizationControlView1(this, getIntent().getBooleanExtra("INTENT_KEY_BACK_VIDEO", false)));
        setContentView(root);
    }
}
