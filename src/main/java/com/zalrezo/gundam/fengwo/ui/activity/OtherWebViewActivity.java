/*
 * In-app browser for one URL. toOtherWebViewActivity starts it with the URL as an extra. initView
 * adds a FloatGrapTopicWebView into the root layout. initData applies the default settings,
 * installs a WebViewClient and loads the URL if one was given. onCreate sets the layout and hides
 * the platform action bar below API 19.
 */
package com.zalrezo.gundam.fengwo.ui.activity;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.bangcle.andjni.JniLib;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.pxkj.ui.view.FloatGrapTopicWebView;
import com.zalrezo.gundam.fengwo.pxkj.ui.view.WebViewHelper;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;

public class OtherWebViewActivity  extends BaseLocalActionbarActivity {
	
	/**
	 * Null when the extra is missing.
	 */
	private String url ;
	private LinearLayout llRooot;
	private FloatGrapTopicWebView wbView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_other_webview_layout);

		try {
			// Below API 19 the platform action bar is hidden; the catch covers a null getActionBar
			// result.
			if (Build.VERSION.SDK_INT < 19) {
				ActionBar actionbar = this.getActionBar();
				actionbar.hide();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void initActionBar() {
	}

	@Override
	public void initView() {
		llRooot = (LinearLayout) findViewById(R.id.ll_root);
		// The web view is created in code and added into llRooot, so the layout supplies only the
		// container.
		wbView = new FloatGrapTopicWebView(this);
		wbView.addViewInto(llRooot);
	}

	@Override
	public void initData() {
		// Settings are applied before the client and the first load, so the first page already
		// uses them.
		WebViewHelper.defaultWebSetting(wbView);

		wbView.setWebViewClient(new WebViewClient() {
			@Override
			public void onFormResubmission(WebView view, Message dontResend, Message resend) {
				JniLib.cV(this, view, dontResend, resend, 417);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				JniLib.cV(this, view, url, 418);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				JniLib.cV(this, view, url, favicon, 419);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				JniLib.cV(this, view, errorCode, description, failingUrl, 420);
			}

			@Override
			public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
				JniLib.cV(this, view, handler, error, 421);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String overridUrl) {
				// Per the WebViewClient contract, returning true means the client handled
				// overridUrl itself, and false lets the WebView load it.
				return JniLib.cZ(this, view, overridUrl, 422);
			}

		});
		
		url = getIntent().getStringExtra(KEY_INTENT_OTHERWEBVIEW_URL);
		
		// An empty or missing URL leaves the page blank and does not call loadUrl.
		if (!TextUtils.isEmpty(url)) {
			wbView.loadUrl(url);
		}
		
	}

	@Override
	public void initListener() {
		
	}
	
	/**
	 * Key shared by toOtherWebViewActivity, which writes the URL, and initData, which reads it.
	 */
	public static final String KEY_INTENT_OTHERWEBVIEW_URL = "key_intent_otherwebview_url"; 
	
	/**
	 * Static entry point: puts url under KEY_INTENT_OTHERWEBVIEW_URL and starts this activity from
	 * the given context.
	 */
	public static void toOtherWebViewActivity(Context context, String url) {
		Intent intent = new Intent(context, OtherWebViewActivity.class);
		intent.putExtra(KEY_INTENT_OTHERWEBVIEW_URL, url);
		context.startActivity(intent);
	}

}
