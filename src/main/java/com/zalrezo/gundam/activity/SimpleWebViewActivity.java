/*
 * Shows one web page, whose address and heading come from the "url" and "title" intent extras, in
 * an ObservableWebView with JavaScript turned on. The JavaScript bridges are attached, and
 * off-site links are handed out, only when the starting url passes HttpSender.isAppUrl. Loading
 * runs through an HttpHelper whose ILoadData callback calls webViewLoadUrl. A WebViewClient hides
 * the view when the page reported an error. The on-screen back button and the hardware back key
 * both step back through the web history before closing the activity.
 */
package com.zalrezo.gundam.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.ui.widget.ObservableWebView;
import com.zalrezo.gundam.fengwoscript.ui.local.FwScriptLocalLoadHelper;
import com.zalrezo.gundam.js.JsCallAndroid;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.http.HttpSender;
import com.zalrezo.gundam.utils.pay.VipPayJsCallAndroid;
import com.beltato.core.basecontent.loadstate.helper.HttpHelper;
import com.beltato.core.basecontent.loadstate.inf.ILoadData;

public class SimpleWebViewActivity extends BaseLocalActionbarActivity implements
		View.OnClickListener {
	private HttpHelper mHttpHelper;
	private ObservableWebView webView;
	private ImageView backBtn;
	private String url;
	private String title;
	/**
	 * Set by either error callback and cleared when a page starts, so onPageFinished sees only
	 * errors from the current load.
	 */
	private boolean isError;
	private TextView titleTextView;

	@Override
	public void initDataBeforView() {
		// Either extra may be null. initView and webViewLoadUrl read these fields, so this step
		// must run before them.
		url = getIntent().getStringExtra("url");
		title = getIntent().getStringExtra("title");
	}

	@SuppressLint({ "SetJavaScriptEnabled", "AddJavascriptInterface" })
	@Override
	public void initView() {
		backBtn = (ImageView) findViewById(R.id.backBtn);
		titleTextView = (TextView) findViewById(R.id.titleTextView);
		webView = (ObservableWebView) findViewById(R.id.webView);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setJavaScriptEnabled(true);
		// The bridges are for the app's own pages; another site's page gets none.
		if (HttpSender.isAppUrl(url)) {
			webView.addJavascriptInterface(
					new VipPayJsCallAndroid((Activity) webView.getContext()),
					"VipPayJsCallAndroid");
			webView.addJavascriptInterface(new JsCallAndroid(
					(Activity) webView.getContext(), 0), "JsCallAndroid");
		}
		webView.setWebViewClient(new WebViewClient() {

			// The parameter url is the link being followed and hides the field, so
			// SimpleWebViewActivity.this.url is needed to reach the starting page. Returning false
			// lets the WebView load the link itself, which is what always happens when the
			// starting page is not an app url.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// From a page with the bridges, another site opens in the browser.
				return HttpSender.isAppUrl(SimpleWebViewActivity.this.url)
						&& IntentUtil.toOutOfBrowserIfNotApp(SimpleWebViewActivity.this, url);
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler,
					SslError error) {
				isError = true;
				// Cancelling refuses the page with the bad certificate, so the load ends marked as
				// an error and the view gets hidden.
				handler.cancel();
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				isError = true;

				super.onReceivedError(view, errorCode, description, failingUrl);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {

				super.onPageStarted(view, url, favicon);
				// Resetting on each new page means an error from the previous page cannot hide
				// this one.
				isError = false;

			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// For example, an SSL failure sets isError and cancels the load, so the view goes
				// GONE here. The next page start clears the flag, and the view shows again once
				// that page finishes cleanly.
				if (isError) {
					view.setVisibility(View.GONE);
				} else {

					view.setVisibility(View.VISIBLE);
				}
				super.onPageFinished(view, url);

			}

		});
	}

	@Override
	public void initData() {
		// The helper is given the webView, and its ILoadData callback is the only caller of
		// webViewLoadUrl, so the page is loaded only through this helper.
		mHttpHelper = new HttpHelper(new FwScriptLocalLoadHelper(
				BaseApplication.getInstance(), webView, null, null, null,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				}), new ILoadData() {

			@Override
			public void loadData(int loadSign) {
				webViewLoadUrl();
			}
		});
		mHttpHelper.firstdata();
	}

	private void webViewLoadUrl() {
		titleTextView.setText(title);
		webView.loadUrl(url);
	}

	@Override
	public void initListener() {
		backBtn.setOnClickListener(this);
	}

	@Override
	public void initActionBar() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBtn:
			backHandle();
			break;
		default:
			break;
		}

	}

	@Override
	public void onBackPressed() {
		backHandle();
	}

	/**
	 * With history left, it goes back one page; otherwise the activity closes.
	 */
	private void backHandle() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Supplies the backBtn, titleTextView and webView ids that initView looks up.
		setContentView(R.layout.activity_simple_webview);
	}

}
