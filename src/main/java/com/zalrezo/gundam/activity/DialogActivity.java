/*
 * Shows a white, dialog-like screen with a picture chosen by MIUI version and a button placed over
 * the picture's lower edge. Tapping the button opens an app settings screen on MIUI 5 or 6, then
 * closes the activity. initView builds the whole view tree in code. getResId picks the drawable,
 * and getBitmapHeight reads that drawable's height without decoding its pixels. That height sets
 * the button's top margin. onCreate passes its work to JniLib.cV.
 */
package com.zalrezo.gundam.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bangcle.andjni.JniLib;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.presenter.StartScriptPresenter;
import com.zalrezo.gundam.utils.Util;
import com.zalrezo.util.ScreenUtil;

/**
 * 类:开启脚本前的弹出悬浮窗权限的对话框
 */
public class DialogActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        JniLib.cV(this, savedInstanceState, 57);
    }

    private void initView() {
        // 10dp in pixels, used both as the gap under the whole block and as the button's side
        // margins and overlap.
        int betweenSize = ScreenUtil.dip2px(this, 10);// 各个控件之间的间隙
        int resId = getResId();

        // Measured from the same resource the ImageView shows, so the button lines up with the
        // picture actually displayed.
        int height = getBitmapHeight(resId);

        LinearLayout mTotalLy = new LinearLayout(this);
        mTotalLy.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams mLlParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mLlParams.setMargins(0, 0, 0, betweenSize);

        RelativeLayout mLayout = new RelativeLayout(this);

        ImageView imageView = new ImageView(this);
        imageView.setImageResource(resId);

        Button button = new Button(this);
        setBtnStyle(button);
        button.setOnClickListener(this);
        RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(this, 40));
        // The top margin puts the button's top one gap above the picture's bottom. For example, a
        // 600px picture with a 30px gap places the button top at 570px.
        mLayoutParams.setMargins(betweenSize, height - betweenSize, betweenSize, 0);

        mLayout.addView(button, mLayoutParams);
        // The picture is added after the button, so it is drawn over the button where they
        // overlap.
        mLayout.addView(imageView);

        mTotalLy.addView(mLayout, mLlParams);
        // Android requires window features to be requested before setContentView, or it throws, so
        // this call must stay ahead of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mTotalLy.setBackgroundColor(Color.WHITE);
        setContentView(mTotalLy);
    }

    @Override
    public void onClick(View v) {
        // 会判断当前miui的版本分别跳转到相应的设置入口
        int miUiVersionCode = StartScriptPresenter.getMiUiVersion();
        // Version 5 gets this app's detail-settings intent, built from the application package
        // name, and starts it. Version 6 uses the one-argument Util overload. Any other version
        // skips navigation.
        if (5 == miUiVersionCode) {
            Intent mIntent = Util.getAppDetailSettingIntent(this, BaseApplication.getInstance().getPackageName());
            startActivity(mIntent);
        } else if (6 == miUiVersionCode) {
            Util.getAppDetailSettingIntent(this);
        }

        // Runs on every branch, so the dialog closes whether or not a settings screen was opened.
        DialogActivity.this.finish();
    }


    /**
     * 设置按钮的样式
     */
    private void setBtnStyle(Button btn) {
        btn.setText(R.string.float_set);
        btn.setTextSize(18);
        btn.setTextColor(getResources().getColor(R.color.ab_color));
        btn.setBackgroundResource(R.drawable.common_one_btn);
    }

    /**
     * 返回miui版本号对应的上层显示位图资源
     */
    private int getResId() {
        // Any version above 5 gets start_float. 5 and below, or any smaller value the helper
        // returns, gets start_two.
        if (StartScriptPresenter.getMiUiVersion() > 5) {
            return R.drawable.start_float;
        } else {
            return R.drawable.start_two;
        }
    }

    /**
     * 获取位图的高度
     */
    private int getBitmapHeight(int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With this flag, decodeResource only fills outWidth/outHeight and allocates no pixel
        // buffer.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), resId, options);
        int height = options.outHeight;
        options.inJustDecodeBounds = false;
        return height;
    }

}
