/*
 * Shows the user agreement page in a WebView inside a load-state activity. initView finds the
 * WebView, and initData builds the presenter, has it set up that WebView and asks it to check the
 * network and load the fixed agreement address. loadData repeats that same presenter call, and
 * disconnectNetWork calls onLoadFailed. The init hooks are base-class overrides, but initData must
 * follow initView because it passes mWebView on.
 */
package com.zalrezo.gundam.vip.view.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.android.volley.VolleyError;
import com.bangcle.andjni.JniLib;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.loadstate.BaseLoadStateActivity;
import com.zalrezo.gundam.view.ActionBarFactory;
import com.zalrezo.gundam.vip.presenter.LoginRegisterAgreementWebPresenter;

/**
 * 注册协议
 */
public class LoginRegisterAgreementWebActivity extends BaseLoadStateActivity {

	private LoginRegisterAgreementWebPresenter presenter;
	private WebView mWebView;
	 /**
	  * Fixed page address used for the first load and for every reload through loadData.
	  */
	 private String url="http://agreement.example/home/RateInfo";
	 
	@Override
	public void initDataBeforView() {

	}

	@Override
	public void initActionBar() {
		new ActionBarFactory().initActionbarForUnRight2(this, "用户协议", new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				onBackPressed();
			}
		});
	}

	@Override
	public void initView() {
		mWebView = (WebView) findViewById(R.id.alraw_web);
	}

	@Override
	public void initData() {
		presenter = new LoginRegisterAgreementWebPresenter(this);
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
		// The page index is ignored, so any reload fetches the same agreement page again.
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
	}

	@Override
	public void onCreate(Bundle bundle) {
		JniLib.cV(this, bundle, 792);
	}
	
}
