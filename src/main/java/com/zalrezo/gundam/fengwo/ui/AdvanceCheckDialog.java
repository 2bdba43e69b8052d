/*
 * Shows a full-screen, dialog-style activity that ignores the back key and closes itself when
 * login status events arrive through EventBus. onCreate and the button's click handling call
 * JniLib.cV with a number instead of running Java code here.
 */
package com.zalrezo.gundam.fengwo.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bangcle.andjni.JniLib;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.login.LoginPhoneActivity;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.vip.event.VipEvent;
import com.zalrezo.util.ScreenUtil;

import de.greenrobot.event.EventBus;

public class AdvanceCheckDialog extends Activity implements View.OnClickListener {


    private View mOkAndQuitBtn;

    private void initView() {

        mOkAndQuitBtn = findViewById(R.id.okAndQuit);
        mOkAndQuitBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Inside the anonymous class, this is the listener itself, not the activity.
                JniLib.cV(this, arg0, 356);
            }
        });
    }

    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops EventBus from delivering further login events to this finished activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for each LoginStatueEvent. Type 1 just closes, type 2
     * opens the login screen and then closes, and type 5 and every other type leave the activity
     * open.
     */
    public void onEventMainThread(VipEvent.LoginStatueEvent event) {
        if (event.mType == 1) {
            finish();
        } else if (event.mType == 2) {
            IntentUtil.toHomeResutActivity(this, LoginPhoneActivity.class);
            finish();
        } else if (event.mType == 5) {
        }
    }

    @Override
    public void onClick(View v) {

        finish();
    }

    public void setDialogSize() {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Uses the current screen size for both dimensions, so the dialog window covers the whole
        // screen.
        lp.width = ScreenUtil.getCurrentScreenWidth1(this);//设置宽度
        lp.height = ScreenUtil.getCurrentScreenHeight1(this);//设置高度
        this.getWindow().setAttributes(lp);
    }

    public void setBlurEffect() {

        Window w = this.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        // A dim amount of 0 leaves the content behind the window undimmed.
        lp.dimAmount = 0.0f;
        w.setAttributes(lp);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the user cannot close this activity with it;
        // other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        JniLib.cV(this, bundle, 357);
    }

}
