/*
 * Settings dialog for the shooting overlay, held as one static instance that show creates on
 * demand and dismissDialog discards. On setup it loads two saved on/off switches and the saved
 * crosshair shape and color into its checkboxes and radio groups. Each later change is written
 * straight back under the same preference keys that the crosshair overlay reads. The start button
 * starts the script through ShootGameManager when either switch is on and stops it otherwise,
 * closing the dialog in both cases. The window is centered and sized to 496 by 306 dp, both on
 * creation and whenever resetSetWindowAttribute runs.
 */
package com.zalrezo.gundam.fengwoscript.ui.skip.shoot;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwoscript.model.manager.CurrOpenAppManager;
import com.zalrezo.gundam.fengwoscript.script.ResourceUtil;
import com.zalrezo.gundam.fengwoscript.script.model.manager.ShootGameManager;
import com.zalrezo.gundam.tempr.view.view.TemprRootLayout;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.vip.presenter.IResetSetWindowAttribute;
import com.zalrezo.gundam.wight.base.ui.dialog.floatview.BaseDialog;
import com.zalrezo.util.ScreenUtil;

/**
 * 描述：射击界面设置
 */
public class ShootUiSetDialog extends BaseDialog implements IResetSetWindowAttribute {

	/**
	 * The instance reached through the static methods; it is null after dismissDialog, so the next
	 * show builds a new dialog that reads its state afresh.
	 */
	private static ShootUiSetDialog shootUiSetDialog;
	private ImageView iv_close;// 关闭
	private RadioGroup rb_rticle_appearance;//星星外观
	private RadioGroup rb_rticle_color;//星星颜色
	private CheckBox cb_start_shoot;// 是否开启射击
	private CheckBox cb_start_resource;// 是否开启资源
	private TextView tv_start_skip;//开始
	private ImageView iv_skip_set_icon1;
	private ImageView iv_skip_set_icon2;
	private TemprRootLayout rootLayout;
	/**
	 * Copies of the two checkbox states, kept in step by their listeners and read by the start
	 * button.
	 */
	private boolean isStartResource, isStartShoot;

	/**
	 * Reuses any existing instance and calls show only when it is not already visible, so repeated
	 * calls never open a second dialog.
	 */
	public static void show(Context context) {
		if (shootUiSetDialog == null) {
			shootUiSetDialog = new ShootUiSetDialog(context);
		}
		if (!shootUiSetDialog.isShowing()) {
			shootUiSetDialog.show();
		}
	}

	public static void dismissDialog() {
		if (shootUiSetDialog != null) {
			shootUiSetDialog.dismiss();
			shootUiSetDialog = null;
		}
	}

	public ShootUiSetDialog(Context context) {
		super(context, R.style.Theme_Dialog);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBlurEffect();
		setDialogSize();
	}

	@Override
	public void initView() {

		setContentView(R.layout.float_dialog_shoot_ui_set_layout);
		rootLayout = (TemprRootLayout) findViewById(R.id.tdotv_root);
		iv_close = (ImageView) findViewById(R.id.iv_close);

		rb_rticle_appearance = (RadioGroup) findViewById(R.id.rb_rticle_appearance);
		rb_rticle_color = (RadioGroup) findViewById(R.id.rb_rticle_color);
		cb_start_shoot = (CheckBox) findViewById(R.id.cb_start_shoot);
		cb_start_resource = (CheckBox) findViewById(R.id.cb_start_resource);
		tv_start_skip = (TextView) findViewById(R.id.tv_start_skip);
		iv_skip_set_icon1 = (ImageView) findViewById(R.id.iv_skip_set_icon1);
		iv_skip_set_icon2 = (ImageView) findViewById(R.id.iv_skip_set_icon2);
	}

	@Override
	public void initData() {
		// Both switches default to on when nothing has been saved.
		isStartResource = SharepreferenceUtils.getSharedPreferencesToBoolean("constants_shoot_resource_check", true);
		isStartShoot = SharepreferenceUtils.getSharedPreferencesToBoolean("constants_shoot_star_check", true);
		cb_start_shoot.setChecked(isStartShoot);
		cb_start_resource.setChecked(isStartResource);

		String checkStarId = SharepreferenceUtils.getSharedPreferencesToString("constants_shoot_start_icon_id", "1");
		String checkStarColorId = SharepreferenceUtils.getSharedPreferencesToString("constants_shoot_start_color_id", "red");
		CLog.i(ShootUiSetDialog.class.getSimpleName(), "checkStarId:" + checkStarId);
		// Radio buttons are found by resource name: shape "1" maps to img_01 and color "red" to
		// img_red; if a lookup yields -1, check(-1) clears that group's selection instead.
		rb_rticle_appearance.check(ResourceUtil.getResId("img_0" + checkStarId, R.id.class));
		rb_rticle_color.check(ResourceUtil.getResId("img_" + checkStarColorId, R.id.class));
	}

	@Override
	public void initDataBeforView() {

	}

	@Override
	public void initListener() {

		iv_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissDialog();
			}
		});

		tv_start_skip.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Either switch being on is enough to start the script; with both off the script
				// is stopped instead.
				if (isStartResource || isStartShoot) {
					ShootGameManager.getInstance().startRunScript();
					dismissDialog();
				} else {
					ShootGameManager.getInstance().stopRunScript();
					dismissDialog();
				}
			}
		});

		cb_start_resource.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				isStartResource = isChecked;
				SharepreferenceUtils.setSharePreferencesToBoolean("constants_shoot_resource_check", isChecked);
			}
		});

		cb_start_shoot.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				isStartShoot = isChecked;
				SharepreferenceUtils.setSharePreferencesToBoolean("constants_shoot_star_check", isChecked);
			}
		});

		rb_rticle_appearance.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// A cleared group reports -1, which has no view to read a tag from, so that case
				// is skipped.
				if(checkedId != -1){
					// The button's tag, not its id, is saved; it becomes the shape part of the
					// drawable name shoot_star_<shape>_<color> that the crosshair overlay builds.
					String tag = (String)  group.findViewById(checkedId).getTag();
					SharepreferenceUtils.setSharedPreferencesToString("constants_shoot_start_icon_id", tag);
					CLog.i(ShootUiSetDialog.class.getSimpleName(), "tag:" + tag);
				}
			}
		});

		rb_rticle_color.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(checkedId != -1) {
					String tag = (String) group.findViewById(checkedId).getTag();
					// Saved as the color part of that drawable name, and also used to rebuild the
					// img_<color> radio id in initData.
					SharepreferenceUtils.setSharedPreferencesToString("constants_shoot_start_color_id", tag);
					CLog.i(ShootUiSetDialog.class.getSimpleName(), "tag:" + tag);
				}
			}
		});

		iv_skip_set_icon1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CurrOpenAppManager.getInstance().homeResut();
			}
		});
		iv_skip_set_icon2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CurrOpenAppManager.getInstance().homeResut();
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	public void setBlurEffect() {
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// A dim amount of 0 leaves the content behind the dialog undimmed.
		lp.dimAmount = 0;
		window.setAttributes(lp);
	}

	public void setDialogSize() {
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// dip2px converts the dp sizes below into pixels for the current display.
		dialogWindow.setGravity(Gravity.CENTER);

		dialogWindow.setBackgroundDrawable(new ColorDrawable(0x223344));
		boolean isLandscape = ScreenUtil.isOrientationLandscape(getContext());
		int commWidth = 0;
		int commHeight = 0;
		if (isLandscape) {
			commWidth = ScreenUtil.dip2px(getContext(), 426);
			commHeight = ScreenUtil.dip2px(getContext(), 296);
		} else {
			commWidth = ScreenUtil.dip2px(getContext(), 296);
			commHeight = ScreenUtil.dip2px(getContext(), 426);
		}

		// These values replace the ones chosen by orientation just above, so the window is 496 by
		// 306 dp in either orientation.
		commWidth = ScreenUtil.dip2px(getContext(), 496);
		commHeight = ScreenUtil.dip2px(getContext(), 306);

		lp.width = commWidth;
		lp.height = commHeight;
		dialogWindow.setAttributes(lp);
	}

	/**
	 * Reapplies centered gravity and the same 496 by 306 dp size as setDialogSize, then calls
	 * reloadLayout so a subclass can rebuild its content for the new attributes.
	 */
	@Override
	public void resetSetWindowAttribute() {

		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();

		boolean isLandscape = ScreenUtil.isOrientationLandscape(getContext());
		dialogWindow.setGravity(Gravity.CENTER);

		int commWidth = 0;
		int commHeight = 0;
		if (isLandscape) {
			commWidth = ScreenUtil.dip2px(getContext(), 306);
			commHeight = ScreenUtil.dip2px(getContext(), 496);
		} else {
			commWidth = ScreenUtil.dip2px(getContext(), 306);
			commHeight = ScreenUtil.dip2px(getContext(), 496);
		}
		commWidth=ScreenUtil.dip2px(getContext(), 496);
		commHeight=ScreenUtil.dip2px(getContext(), 306);


		lp.width = commWidth;
		lp.height = commHeight;
		dialogWindow.setAttributes(lp);

		reloadLayout();
	}

	/**
	 * An empty hook in this class; it has an effect only when a subclass overrides it.
	 */
	protected void reloadLayout() {
	}
}
