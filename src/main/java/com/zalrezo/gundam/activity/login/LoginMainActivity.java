/*
 * Login landing screen with a back button and three text views that share one click listener,
 * whose handling is passed to JniLib.cV. Its creation step is likewise passed to JniLib.cV. On
 * each start and restart it reads the integer key from the launching intent and logs it through
 * CLog. The back key calls back(), which uses the key to either return to the main activity with
 * IndexListView or kill the process, and then finishes.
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
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.view.index.IndexListView;

/**
 * 登陆首页
 * 
 *
 */
public class LoginMainActivity extends BaseLocalActionbarActivity {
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
		// All four views share mClickListener, and they must be bound by initView before this
		// runs.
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
		CLog.sysout("--------start---="+key);
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		//1代表重新登录，2代表退出
		key = getIntent().getIntExtra("login_change_type_key", 0);
		CLog.sysout("--------reStart---="+key);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			// Called before the default key handling, so the screen is routed and finished first.
			back();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}
	
	/**
	 * 返回
	 */
	private void back() {
		
		// Key 1 opens the main activity with IndexListView and key 2 kills the process. Any other
		// value, including 0 or 3, only closes this screen.
		switch (key) {
		case 1:
			//重新登录
			IntentUtil.toGunDamMainActivity(this, IndexListView.class.getName());
			break;
		case 2:
			//杀进程
            BaseApplication.getInstance().onKillProcess();
			break;
		default:
			break;
		}
		// finish() runs after every branch, so Back always closes this activity.
		finish();
	}
	
	/**
	 * 点击事件
	 */
	private View.OnClickListener mClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			JniLib.cV(this, v, 268);
		}
	};
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void initActionBar() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The whole creation step is passed to JniLib.cV along with the activity, the saved state
		// and 269.
		JniLib.cV(this, savedInstanceState, 269);
	}

}
