/*
 * Login-change screen with a back button and three text views, all of which share one click
 * listener whose handling is passed to JniLib.cV. On every start and restart it reads the integer
 * key from the launching intent. The back key goes through back(), which uses that key to choose a
 * destination and then finishes. It also handles login-status events on the main thread and
 * unregisters from the default EventBus when destroyed.
 */
package com.zalrezo.gundam.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bangcle.andjni.JniLib;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.appmarket.view.AppMarketView;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.Util;
import com.zalrezo.gundam.view.index.IndexListView;
import com.zalrezo.gundam.vip.event.VipEvent;

import de.greenrobot.event.EventBus;

/**
 * 重新登录 与 退出登录时使用
 * 
 */
public class LoginChangeActivity extends BaseLocalActionbarActivity  {
	private ImageView mBackIv;
	private TextView  mPhoneTv;
	private TextView  mSinaTv;
	private TextView  mRegisterTv;
	//1代表重新登录，2代表退出
	private int key;
	
	@Override
	public void initData() {
	}

	@Override
	public void initListener() {
		// All four views share one listener, so its onClick gets the tapped view to tell them
		// apart. initView must have run first, or these fields are still null.
		mBackIv.setOnClickListener(mClickListener);
		mPhoneTv.setOnClickListener(mClickListener);
		mSinaTv.setOnClickListener(mClickListener);
		mRegisterTv.setOnClickListener(mClickListener);
	}
	@Override
	public void initView() {
		mBackIv = (ImageView) findViewById(R.id.login_change_back_iv);
		mPhoneTv = (TextView) findViewById(R.id.login_change_phone_tv);
		mSinaTv = (TextView) findViewById(R.id.login_change_sina_tv);
		mRegisterTv = (TextView)findViewById(R.id.login_register_tv);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		//1代表重新登录，2代表退出
		key = getIntent().getIntExtra("login_change_type_key", 0);
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		//1代表重新登录，2代表退出
		key = getIntent().getIntExtra("login_change_type_key", 0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// back() runs before super.onKeyDown, so the routing in back() happens before any default
		// back handling.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			back();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The whole creation step is passed to JniLib.cV along with the activity, the saved state
		// and 252.
		JniLib.cV(this, savedInstanceState, 252);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Once unregistered, onEventMainThread no longer receives events after this activity is
		// gone.
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}
	
	/**
	 * 返回
	 */
	private void back() {

		switch (key) {
		case 1:
			IntentUtil.toGunDamMainActivity(this, IndexListView.class.getName());
			break;
		case 2:
			//杀进程
			BaseApplication.getInstance().onKillProcess();
			break;
		case 3:
			IntentUtil.toGunDamMainActivity(this, AppMarketView.class.getName());
			break;
		default:
			break;
		}
		// finish() runs for every key, including the default, so Back always closes this screen.
		// In case 2 it runs after the process-kill call.
		finish();
	}
	
	/**
	 * 点击事件
	 */
	private View.OnClickListener mClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			JniLib.cV(this, v, 251);
		}
	};
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void initActionBar() {

	}
	
	public void onEventMainThread(VipEvent.LoginStatueEvent event) {
		// Type 1 sets the shared IntentUtil login flag and closes the screen. Any other type only
		// hides the soft keyboard.
		if(event.mType == 1){
			//更改登录状态
			IntentUtil.mLoginStatus = true;
			finish();
		}else{
			//隐藏输入法
			Util.keyboardHide(this);
		}
	}

}
