/*
 * Shows a help web page in a plain Activity with JavaScript, DOM storage, a database and app cache
 * turned on. It also exposes the JsCallAndroid and VipPayJsCallAndroid bridges. The database and
 * app cache share one directory under the files directory, and clearWebViewCache deletes it along
 * with the WebView databases and cache directory. This runs from onDestroy, so cached data is
 * removed each time the screen closes. onCreate is delegated to JniLib.cV.
 */
package com.zalrezo.gundam.fengwo.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bangcle.andjni.JniLib;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.js.JsCallAndroid;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.Util;
import com.zalrezo.gundam.utils.pay.VipPayJsCallAndroid;
import com.zalrezo.gundam.view.RippleView;

import java.io.File;

public class WebViewHelpActivity extends Activity {
	/** webView 控件 */
	private WebView mWebView;
	private String url;
	/** 返回按钮 */
	private RippleView back;

	/**
	 * Wires back to finish, applies the settings and loads url, then installs a client that
	 * intercepts later navigations.
	 */
	private void initview() {
		back = (RippleView) findViewById(R.id.ab_back_rv);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mWebView = (WebView) findViewById(R.id.activity_clickegg_webview);
		setWebSettings();
		mWebView.getSettings().setJavaScriptEnabled(true);// 开启JavaScript支持
		mWebView.getSettings().setBlockNetworkImage(false);
		mWebView.loadUrl(url);
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// 返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
				// Only the app's own pages load here, with the bridges; another site opens in the browser.
				if (!IntentUtil.toOutOfBrowserIfNotApp(WebViewHelpActivity.this, url)) {
					view.loadUrl(url);
				}
				// Returning true means the WebView never handles a navigation by itself; each link
				// is either reloaded here or handed on by IntentUtil.
				return true;
			}
		});
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void setWebSettings() {
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		// 允许启用js
		webSettings.setJavaScriptEnabled(true);
		// 支持文件
		webSettings.setAllowFileAccess(true);
		webSettings.setBuiltInZoomControls(false);
		// JS和加载网页后自动适应屏幕大小
		webSettings.setLoadWithOverviewMode(true);
		// 将图片调整到适合webview的大小
		webSettings.setUseWideViewPort(true);
		// 设置不能缩放
		webSettings.setSupportZoom(false);
		webSettings.setAppCacheEnabled(true);// 开启应用程序缓存
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);// 默认缓存模式
		webSettings.setDomStorageEnabled(true);// 开启DOM存储
		webSettings.setDatabaseEnabled(true);// 设置数据库支持
		// For example, a files directory of /data/data/pkg/files gives
		// /data/data/pkg/files/webcache2; the same path is set for the database and the app cache.
		String dir = getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME;
		webSettings.setDatabasePath(dir);// 设置数据库路径
		webSettings.setAppCachePath(dir);// 设置应用程序缓存路径

		// Initial scale of 70 percent.
		mWebView.setInitialScale(70);// 设置初始缩放比
		mWebView.setHorizontalScrollBarEnabled(false);// 隐藏水平滚动条
		mWebView.setVerticalScrollBarEnabled(false);// 隐藏垂直滚动条
		mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		// JavaScript on the page reaches these objects by the names given here, so renaming either
		// string breaks the page's calls.
		mWebView.addJavascriptInterface(new JsCallAndroid(this, 0),
				"JsCallAndroid");
		mWebView.addJavascriptInterface(new VipPayJsCallAndroid(this),
				"VipPayJsCallAndroid");
	}

	/**
	 * Also used by clearWebViewCache, so the cache paths set in setWebSettings and the ones
	 * deleted stay the same.
	 */
	private static final String APP_CACAHE_DIRNAME = "/webcache2";

	/** 清除WebView的缓存信息 */
	public void clearWebViewCache() {
		// Any exception is printed and swallowed, so onDestroy always goes on to super.onDestroy.
		try {
			this.deleteDatabase("webview.db");
			this.deleteDatabase("webviewCache.db");
			// WebView 缓存文件
			File appCacheDir = new File(getFilesDir().getAbsolutePath()
					+ APP_CACAHE_DIRNAME);
			File webviewCacheDir = new File(getCacheDir().getAbsolutePath()
					+ "/webviewCache");
			// 删除webview 缓存目录
			if (webviewCacheDir.exists()) {
				Util.deleteFile(webviewCacheDir);
			}
			// 删除webview 缓存 缓存目录
			if (appCacheDir.exists()) {
				Util.deleteFile(appCacheDir);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		// Clears the cache before super.onDestroy, so cached pages and storage do not survive past
		// this screen.
		clearWebViewCache();
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The whole of onCreate is delegated to JniLib.cV with tag 448.
		JniLib.cV(this, savedInstanceState, 448);
	}
}
