/*
 * Shows a cloud phone's remote screen and leaves the connecting to
 * YDLCloudVisualizationTTYActivityPresenter2: onCreate builds the presenter, registers its events
 * and starts it. Back and the float control's close both go through closeActivity, which asks the
 * presenter to tear down only once. finishActivity finishes the activity on the presenter's
 * behalf, and onDestroy unregisters the events and removes the heart.
 */
package com.zalrezo.gundam.fengwo.ui.anbox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.util.ToastUtil;

/**
 * The remote screen of a cloud phone ("ABX" orders): the phone's video with the float control
 * over it. YDLCloudVisualizationTTYActivityPresenter2 connects it and handles the cloud phone's
 * replies.
 */
public class YDLCloudVisualizationTTYActivity extends Activity implements IYDLCloudVisualizationTTYActivity {
    private YDLCloudVisualizationTTYActivityPresenter2 mPresenter;
    /**
     * Set by the first closeActivity, so later calls, such as back pressed twice, only log and do
     * not call destory again.
     */
    private boolean mClosing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mPresenter = new YDLCloudVisualizationTTYActivityPresenter2(this);
        mPresenter.registerEvent();
        mPresenter.start();
    }

    @Override
    public void onBackPressed() {
        closeVideoHandle();
    }

    /** Leaves the remote screen (the float control's close). */
    public void closeVideoHandle() {
        // 7 is the reason that closeActivity logs for this path.
        closeActivity(7);
    }

    @Override
    protected void onDestroy() {
        // This runs whether or not closeActivity was ever called.
        mPresenter.unRegisterEvent();
        mPresenter.removeAnboxHeart();
        super.onDestroy();
    }

    @Override
    public Intent getCurrentIntent() {
        return getIntent();
    }

    @Override
    public Activity getCurrentActivity() {
        return this;
    }

    @Override
    public Context getCurrentContext() {
        return this;
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void closeActivity(int from) {
        CLog.i("ANBOX_MSG", "closeActivity from " + from);
        if (!mClosing) {
            mClosing = true;
            mPresenter.destory();
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }
}
