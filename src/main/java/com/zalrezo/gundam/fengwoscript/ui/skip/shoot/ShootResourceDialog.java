/*
 * Floating overlay of five resource icons, added directly to the WindowManager as a window that
 * takes no focus and lets touches pass through. Its size and position come from screen dimensions
 * stored in preferences. Two EventBus events drive it while it is attached.
 * ShootSelectResourceEvent shows or hides one icon chosen by a type from 1 to 5, and
 * ShootResourceModeEvent swaps all five images between two sets through update. addFloat and
 * removeFloat share the isAddWm flag, so the view is added or removed at most once.
 */
package com.zalrezo.gundam.fengwoscript.ui.skip.shoot;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.utils.SharepreferenceUtils;

import de.greenrobot.event.EventBus;

/**
 * 描述：射击资源悬浮窗
 */
public class ShootResourceDialog extends RelativeLayout {
	protected WindowManager.LayoutParams mParams;
	protected WindowManager mWindowManager;
	protected boolean isAddWm = false;

	/**
	 * Slots 1 to 5 match event types 1 to 5 in the select handler below.
	 */
	private ImageView iv1, iv2, iv3, iv4, iv5;

	public ShootResourceDialog(Context context) {
		super(context);
		init();
	}

	private void init() {
		initView();
		initData();
		initListener();
	}

	public void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.float_dialog_shoot_resource_layout, this);
		iv1 = (ImageView) findViewById(R.id.iv_1);
		iv2 = (ImageView) findViewById(R.id.iv_2);
		iv3 = (ImageView) findViewById(R.id.iv_3);
		iv4 = (ImageView) findViewById(R.id.iv_4);
		iv5 = (ImageView) findViewById(R.id.iv_5);
	}

	public void initData() {

	}

	public void initListener() {

	}

	public void addFloat() {
		if (!isAddWm) {
			mWindowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
			mParams = new WindowManager.LayoutParams();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
				mParams.type = WindowManager.LayoutParams.TYPE_TOAST;
			} else {
				mParams.type = WindowManager.LayoutParams.TYPE_PHONE;
			}
			mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
					| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
					| WindowManager.LayoutParams.FLAG_FULLSCREEN;
			mParams.format = PixelFormat.RGBA_8888;
			mParams.gravity = Gravity.TOP | Gravity.LEFT;

			// Both sizes are read from preferences with a default of 0, not from the display, so
			// they must be saved before this call for the window size to follow the screen.
			int screenWidth = SharepreferenceUtils.getSharedPreferencesToInt("pxkj_screen_width_key", 0);
			int screenHeight = SharepreferenceUtils.getSharedPreferencesToInt("pxkj_screen_height_key", 0);

			// The window is screenHeight tall and 20 px narrower than that; for example,
			// screenHeight 1080 gives a window of 1060 by 1080.
			mParams.width = screenHeight - 20;// 去除白边的影响
			mParams.height = screenHeight;
			mParams.windowAnimations = android.R.style.Animation_Translucent;
			setParams(mParams, screenHeight, screenWidth);
			mWindowManager.addView(this, mParams);
			isAddWm = true;
		}
	}

	protected void setParams(WindowManager.LayoutParams params, int screenHeight, int screenWidth) {
		mParams = params;
		mParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		// With TOP|LEFT gravity, x and y are offsets from the top-left corner; for example, width
		// 1920 and height 1080 give x = 1920 - 1160 = 760 and y = 135, which places the window
		// toward the right edge.
		mParams.x = screenWidth - (screenHeight + 80);
		mParams.y = screenHeight / 8;
	}

	public void removeFloat() {
		try {
			if (mWindowManager != null && isAddWm) {
				mWindowManager.removeView(this);
			}
			isAddWm = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Types outside 1 to 5 match no case and change nothing; GONE takes the icon out of layout
	 * entirely rather than just hiding it.
	 */
	public void onEventMainThread(Event.ShootSelectResourceEvent event) {
		int type = event.type;
		boolean isCheck = event.isCheck;
		switch (type) {
			case 1:
				if (isCheck) {
					iv1.setVisibility(View.VISIBLE);
				} else {
					iv1.setVisibility(View.GONE);
				}
				break;
			case 2:
				if (isCheck) {
					iv2.setVisibility(View.VISIBLE);
				} else {
					iv2.setVisibility(View.GONE);
				}
				break;
			case 3:
				if (isCheck) {
					iv3.setVisibility(View.VISIBLE);
				} else {
					iv3.setVisibility(View.GONE);
				}
				break;
			case 4:
				if (isCheck) {
					iv4.setVisibility(View.VISIBLE);
				} else {
					iv4.setVisibility(View.GONE);
				}
				break;
			case 5:
				if (isCheck) {
					iv5.setVisibility(View.VISIBLE);
				} else {
					iv5.setVisibility(View.GONE);
				}
				break;
		}
	}

	public void onEventMainThread(Event.ShootResourceModeEvent event) {
		int type = event.type;
		update(type);
	}

	/**
	 * Mode 0 selects the standard image set and mode 1 the sm set; slot 3 gets the same image in
	 * both, and any other mode leaves every image unchanged.
	 */
	public void update(int type) {
		if (type == 0) {
			iv1.setImageResource(R.drawable.shoot_super_resource);
			iv2.setImageResource(R.drawable.shoot_middle_resource);
			iv3.setImageResource(R.drawable.shoot_general_resource);
			iv4.setImageResource(R.drawable.fix_car_resource);
			iv5.setImageResource(R.drawable.random_car_resource);
		} else if (type == 1) {
			iv1.setImageResource(R.drawable.shoot_sm_super_resource);
			iv2.setImageResource(R.drawable.shoot_sm_middle_resource);
			iv3.setImageResource(R.drawable.shoot_general_resource);
			iv4.setImageResource(R.drawable.fix_car_sm_resource);
			iv5.setImageResource(R.drawable.random_car_sm_resource);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Events are received only while the view is attached, which after addFloat means while it
		// is on screen.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventBus.getDefault().unregister(this);
	}

}
