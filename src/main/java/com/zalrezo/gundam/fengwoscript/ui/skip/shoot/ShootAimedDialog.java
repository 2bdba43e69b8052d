/*
 * Floating crosshair overlay: a RelativeLayout that inflates one image and adds itself directly to
 * the WindowManager, centered, sized to its content, and unable to take focus or touches. The
 * image comes from two saved preferences, a shape id and a color id, which are joined into a
 * drawable name when the view is built and again whenever a ShootAimedEvent arrives. addFloat and
 * removeFloat share the isAddWm flag, so repeated calls add or remove the view at most once. The
 * EventBus subscription lasts only while the view is attached to a window.
 */
package com.zalrezo.gundam.fengwoscript.ui.skip.shoot;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.fengwoscript.script.ResourceUtil;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.SharepreferenceUtils;

import de.greenrobot.event.EventBus;

/**
 * 描述：射击准星
 */
public class ShootAimedDialog extends RelativeLayout {
    protected WindowManager.LayoutParams mParams;
    protected WindowManager mWindowManager;
    /**
     * True between a successful addView in addFloat and the next removeFloat; it stops the same
     * view from being added twice.
     */
    protected boolean isAddWm = false;

    private ImageView iv1;

    public ShootAimedDialog(Context context) {
        super(context);
        init();
    }

    private void init() {
        initView();
        initData();
        initListener();
    }


    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.float_dialog_shoot_aimed_layout, this);
        iv1 = (ImageView) findViewById(R.id.iv_1);
    }

    public void initData() {

        // With the defaults "1" and "red", the name built below is shoot_star_1_red; a lookup
        // result of -1 is treated as not found and keeps whatever image the layout already set.
        String checkStarId = SharepreferenceUtils.getSharedPreferencesToString("constants_shoot_start_icon_id", "1");
        String checkStarColorId = SharepreferenceUtils.getSharedPreferencesToString("constants_shoot_start_color_id", "red");
        CLog.i(ShootUiSetDialog.class.getSimpleName(), "checkStarId:" + checkStarId);
        int ivDrawableId = ResourceUtil.getResId("shoot_star_" + checkStarId + "_" + checkStarColorId, R.drawable.class);
        if (ivDrawableId != -1) {
            iv1.setImageResource(ivDrawableId);
        }
    }

    public void initListener() {

    }

    public void addFloat() {
        if (!isAddWm) {
            mWindowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            mParams = new WindowManager.LayoutParams();
            // TYPE_TOAST is used for API levels 19 through 23, and TYPE_PHONE for every other
            // level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                mParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            } else {
                mParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
            // FLAG_NOT_TOUCHABLE makes touches pass through to whatever lies beneath, so the
            // crosshair never intercepts input meant for the screen below it.
            mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                            | WindowManager.LayoutParams.FLAG_FULLSCREEN;
            mParams.format = PixelFormat.RGBA_8888;
            mParams.gravity = Gravity.CENTER;
            mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            mParams.windowAnimations = android.R.style.Animation_Translucent;
            setParams(mParams);
            mWindowManager.addView(this, mParams);
            isAddWm = true;
        }
    }

    protected void setParams(WindowManager.LayoutParams params) {
        mParams = params;
        mParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
    }

    public void removeFloat() {
        try {
            if (mWindowManager != null && isAddWm) {
                mWindowManager.removeView(this);
            }
            // The flag is cleared even when nothing was added, so the next addFloat builds fresh
            // params and adds the view again.
            isAddWm = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-reads the same two preferences as initData, so posting this event after the settings
     * change swaps the crosshair image while the overlay stays on screen.
     */
    public void onEventMainThread(Event.ShootAimedEvent event) {
        String checkStarId = SharepreferenceUtils.getSharedPreferencesToString("constants_shoot_start_icon_id", "1");
        String checkStarColorId = SharepreferenceUtils.getSharedPreferencesToString("constants_shoot_start_color_id", "red");
        int ivDrawableId = ResourceUtil.getResId("shoot_star_" + checkStarId + "_" + checkStarColorId, R.drawable.class);
        if (ivDrawableId != -1) {
            iv1.setImageResource(ivDrawableId);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here and unregistering on detach ties event delivery to the window's
        // lifetime, so after removeFloat the view no longer reacts to events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }
}
