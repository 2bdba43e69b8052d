/*
 * Runs the code-scanning screen, which has an action bar, a camera preview surface and a key text
 * view. One onClick method handles every click by view id: back, the action bar's right button, or
 * the key text. The presenter made in initData is handed to SweepCodeDialog and calls loadSuccess
 * to close the screen. Both onCreate and each camera preview frame are passed straight to
 * JniLib.cV.
 */
package com.zalrezo.gundam.fengwo.ui.activity;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bangcle.andjni.JniLib;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.presenter.SweepCodePresenter;
import com.zalrezo.gundam.fengwo.ui.inf.ISweepCodeView;
import com.zalrezo.gundam.fengwo.ui.view.dialog.SweepCodeDialog;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.tools.sweepcode.CameraSurfaceView;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.view.ActionBarFactory;

public class SweepCodeActivity extends BaseLocalActionbarActivity implements View.OnClickListener,
        ISweepCodeView {

    /**
     * Created in initData with this activity as its view; the key text's click handler passes it
     * to SweepCodeDialog, so initData must run before that view can be tapped.
     */
    private SweepCodePresenter mP;

    private TextView mKeyTv;

    private View mR;

    CameraSurfaceView surfaceView = null;

    @Override
    public void initActionBar() {
        String title = BaseApplication.getInstance().getString(R.string.fw_sweep_title);
        String sweepRight = BaseApplication.getInstance().getString(R.string.fw_sweep_list);
        String right1 = sweepRight;
        // onClick below matches the back and right-button ids of the action bar, so the listener
        // arguments here are how those clicks reach this class.
        new ActionBarFactory().initActionbarForSumAct_3(this, title, right1, null, this, this);
    }

    @Override
    public void initView() {
        //扫描视图
        surfaceView = (CameraSurfaceView) findViewById(R.id.camera_surfaceview);
        mR = findViewById(R.id.sweep_code_ry);
        mKeyTv = (TextView) findViewById(R.id.weep_code_key_tv);
    }

    @Override
    public void initData() {
        mP = new SweepCodePresenter(this);
    }

    @Override
    public void initListener() {
        // Only the key text is registered here; the action bar buttons get their listener through
        // initActionBar.
        mKeyTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Back closes the screen, the right button opens the script activity with argument 1, and
        // the key text opens the dialog with the presenter.
        if (v.getId() == R.id.ab_back_rv) {
            finish();
        } else if (v.getId() == R.id.actionbar_header_right_btn1) {
            IntentUtil.toMyScriptActivity(this,1);
        }else if (v.getId() == mKeyTv.getId()){
            SweepCodeDialog.showDialog(this,mP);
        }
    }

    /**
     * 预览回调
     * */
    Camera.PreviewCallback previewCb = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            // Each preview frame and its camera go to JniLib.cV with tag 439; here this is the
            // callback object, not the activity.
            JniLib.cV(this, data, camera, 439);
        }
    };

    @Override
    public void loadSuccess() {
        finish();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The whole of onCreate is delegated to JniLib.cV with the bundle and tag 440; no
        // super.onCreate call appears in the Java code.
        JniLib.cV(this, bundle, 440);
    }
}
