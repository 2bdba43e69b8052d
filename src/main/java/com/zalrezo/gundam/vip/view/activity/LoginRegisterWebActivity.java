/*
 * Opens the registration page in a WebView and leaves this screen once registration succeeds. The
 * presenter sets up the WebView and loads the fixed register address, first in initData and again
 * from loadData, while disconnectNetWork calls onLoadFailed. A RegisterSuccessEvent posted on
 * EventBus reaches onEventMainThread, which shows a toast, opens phone login and finishes this
 * activity.
 */
package com.zalrezo.gundam.vip.view.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.android.volley.VolleyError;
import com.bangcle.andjni.JniLib;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.loadstate.BaseLoadStateActivity;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.view.ActionBarFactory;
import com.zalrezo.gundam.vip.presenter.LoginRegisterWebPresenter;
import com.zalrezo.util.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * 注册Activity
 */
public class LoginRegisterWebActivity extends BaseLoadStateActivity {

	private LoginRegisterWebPresenter presenter;
	private WebView mWebView;

	private String url = "https://register.example/Home/Register";

	@Override
	public void initDataBeforView() {
		getIntent().getBooleanExtra(LoginRegisterWebActivity.class.getSimpleName(), false);
	}

	/**
	 * 注册成功事件
	 * 
	 */
	public static class RegisterSuccessEvent {
	}

	/**
	 * EventBus calls this on the main thread, by its onEventMainThread naming rule, for each
	 * RegisterSuccessEvent posted while this activity is registered. Events are matched by class,
	 * so the unrelated RegisterAcountActivity.RegisterSuccessEvent does not reach it. The toast
	 * uses the application context, so it can stay on screen after this activity finishes.
	 */
	public void onEventMainThread(RegisterSuccessEvent event) {
		ToastUtil.showToast(BaseApplication.getInstance(),
				LoginRegisterWebActivity.this.getString(R.string.zccgqdl));
		IntentUtil.toLoginPhoneActivity(LoginRegisterWebActivity.this, 2);
		// Finishing after starting phone login takes this page off the back stack, so Back from
		// login does not return here.
		LoginRegisterWebActivity.this.finish();
	}

	@Override
	public void initActionBar() {
		new ActionBarFactory().initActionbarForUnRight2(this, getString(R.string.login_register_title),
				new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {

						onBackPressed();
					}
				});
	}

	@Override
	public void initView() {
		mWebView = (WebView) findViewById(R.id.vip_arw_webview);
	}

	@Override
	public void initData() {
		presenter = new LoginRegisterWebPresenter(this);
		presenter.initWebView(mWebView, this);

		presenter.isNetworkEnable(mWebView, url);

	}

	@Override
	public void initListener() {

	}

	@Override
	public Object getData(String jsonStr) {
		return null;
	}

	@Override
	public void loadData(int page) {
		presenter.isNetworkEnable(mWebView, url);
	}

	@Override
	public void uiDataSuccess(Object result) {

	}

	@Override
	public void uiDataError(VolleyError excetion) {

	}

	@Override
	public View getContentView() {
		return mWebView;
	}

	@Override
	public void disconnectNetWork() {
		onLoadFailed();
	}

	@Override
	public void invalidateViews() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering stops later success events from reaching this destroyed activity.
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onCreate(Bundle bundle) {
		JniLib.cV(this, bundle, 794);
	}

}
