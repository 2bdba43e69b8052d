/*
 * Hosts an HTML5PageWebView page that shows either an ad's URL or a URL given by the presenter.
 * initView wraps the web view's frame in an HttpHelper load-state helper, and the IHtml5PageView
 * load callbacks forward to that helper. loadUrlByType checks the network, then loads mAdItem's
 * URL, adding user id and name parameters unless fromWhere is FLAG_NO_ADD_PARAMS. Back handling
 * tries the fullscreen custom view first, then web history, then exit, which routes by fromWhere.
 * onDestroy deletes the web cache and unregisters the presenter.
 */
package com.zalrezo.gundam.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bangcle.andjni.JniLib;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.request.HookDetailInfo;
import com.zalrezo.gundam.fengwo.presenter.Html5PagePresenter;
import com.zalrezo.gundam.fengwo.ui.inf.IHtml5PageView;
import com.zalrezo.gundam.fengwoscript.ui.local.FwScriptLocalLoadHelper;
import com.zalrezo.gundam.js.JsCallAndroid;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.AdResultInfoItem;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.Util;
import com.zalrezo.gundam.utils.pay.VipPayJsCallAndroid;
import com.zalrezo.gundam.view.ActionBarFactory;
import com.zalrezo.gundam.view.HTML5PageWebView;
import com.zalrezo.gundam.view.RippleView;
import com.zalrezo.gundam.view.index.IndexListView;
import com.zalrezo.gundam.wxapi.WXPayEntryActivity;
import com.zalrezo.util.NetworkUtils;
import com.zalrezo.util.ToastUtil;
import com.beltato.core.basecontent.loadstate.helper.HttpHelper;
import com.beltato.core.basecontent.loadstate.inf.ILoadData;
import com.umeng.socialize.UMShareAPI;

import de.greenrobot.event.EventBus;

import java.io.File;

/**
 * @功能： html5页面
 */
public class Html5PageActivity extends BaseLocalActionbarActivity implements
		View.OnClickListener, IHtml5PageView {
	
	/**
	 * When fromWhere equals this value, loadUrlByType loads the ad URL exactly as given.
	 */
	public static final int FLAG_NO_ADD_PARAMS = 99;
	/**
	 * Must exist before initView, which reads its frame layout.
	 */
	public HTML5PageWebView mWebView;
	/**
	 * 当前传递过来的广告的基本信息
	 */
	private AdResultInfoItem mAdItem;
	private Context mContext;
	/**
	 * Staged by setActivityTitle for the handler to pick up through message 1.
	 */
	private String tvTitle = "";

	/**
	 * Values checked in this class: 1 uses the shared back handling, 2 goes to the main screen
	 * with IndexListView, 33 posts a finish event and closes, and 99 skips the URL parameters.
	 */
	private int fromWhere;

	/**
	 * Every load-state callback below (failed, success, complete, empty, start) forwards here.
	 */
	private HttpHelper mHttpHelper;
	private TextView tvContent;
	private RippleView ivBack;
	/**
	 * Created only in jsCallResult. setActivityTitle and onClick send messages to it, so
	 * jsCallResult must have run before either.
	 */
	private Handler mHandler;
	private RelativeLayout titleRL;
	private Html5PagePresenter mPresenter;
	/**
	 * webview缓存目录
	 */
	private static final String APP_CACAHE_DIRNAME = "/webcache2";

	@Override
	public void initData() {
	}

	@Override
	public void initListener() {
		tvContent.setOnClickListener(Html5PageActivity.this);
		ivBack.setOnClickListener(Html5PageActivity.this);
	}

	@Override
	public void initView() {
		titleRL = (RelativeLayout) findViewById(R.id.rlay_ad_01);
		tvContent = (TextView) findViewById(R.id.actionbar_header_name_tv);
		ivBack = (RippleView) findViewById(R.id.ab_back_rv);

		// The helper gets a retry click listener and an ILoadData, both handed to JniLib.cV.
		// firstdata starts the initial load.
		mHttpHelper = new HttpHelper(new FwScriptLocalLoadHelper(
				BaseApplication.getInstance(), mWebView.getFrameLayout(),
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						JniLib.cV(this, v, 109);
					}
				}), new ILoadData() {

			@Override
			public void loadData(int loadType) {
				JniLib.cV(this, loadType, 110);
			}
		});
		mHttpHelper.firstdata();
		mPresenter = new Html5PagePresenter(this, this);
		mPresenter.setWebClient(mWebView);
		// Paired with unregister in onDestroy.
		mPresenter.register();
	}

	/**
	 * 隐藏标题栏
	 * 
	 * @param isShow
	 *            是否显示
	 */
	public void setTitleBarShow(boolean isShow) {
		if (titleRL != null) {
			titleRL.setVisibility(isShow ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * 回调截图
	 * 
	 * @param url
	 */
	public void callback(final String url, final String mag) {
		// Calls the page's showImgCallBack with url and mag as two string arguments. Does nothing
		// before the web view exists.
		if (mWebView != null) {
			mWebView.loadUrl("javascript:showImgCallBack('" + url + "','" + mag
					+ "')");
		}

	}

	public void setActivityTitle(String name) {
		// Does nothing until initView has found the title view. Otherwise the text is passed
		// through mHandler rather than set directly.
		if (tvContent != null) {
			tvTitle = name;
			mHandler.sendEmptyMessage(1);
		}
	}

	@Override
	public void initActionBar() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		JniLib.cV(this, savedInstanceState, 115);
	}

	// 设置Web浏览器
	@SuppressLint("SetJavaScriptEnabled")
	private void setWebSettings() {
		// Turns on JavaScript, file access, DOM storage, the database and the app cache
		// (LOAD_DEFAULT mode), and turns zoom off.
		WebSettings settings = mWebView.getSettings();
		// 设置支持javascript脚本
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setJavaScriptEnabled(true);
		settings.setAllowFileAccess(true);
		// 是否支持缩放
		settings.setBuiltInZoomControls(false);
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
		settings.setSupportZoom(false);

		// 是否启动缓存
		settings.setAppCacheEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		settings.setDomStorageEnabled(true); // 启动DomStorage缓存
		settings.setDatabaseEnabled(true);
		// 设置数据库路径
		String cacheDirPath = getFilesDir().getAbsolutePath()
				+ APP_CACAHE_DIRNAME;
		settings.setDatabasePath(cacheDirPath);
		// 设置缓存存储目录
		settings.setAppCachePath(cacheDirPath);
		// Starts the page at 70 percent scale.
		mWebView.setInitialScale(70);
		mWebView.setHorizontalScrollBarEnabled(false);// 水平不显示
		mWebView.setVerticalScrollBarEnabled(false); // 垂直不显示
		mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		// 添加javascript调用
		mWebView.addJavascriptInterface(new JsCallAndroid(this,
				0), "JsCallAndroid");
		mWebView.addJavascriptInterface(new VipPayJsCallAndroid(this),
				"VipPayJsCallAndroid");

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// webivew, 保存网页的浏览轨迹
		super.onSaveInstanceState(outState);
		// Adds the web view's back/forward history to the saved bundle.
		mWebView.saveState(outState);
	}

	@Override
	public void onStop() {
		super.onStop();
		mWebView.stopLoading();
	}

	/**
	 * Needs a non-null mAdItem for the title. Both click handlers are passed to JniLib.cV.
	 */
	public void setActionBar() {
		ActionBarFactory actionBarFactory = new ActionBarFactory();
		actionBarFactory.initActionbarForSumAct(this, mAdItem.getAdName(),
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						JniLib.cV(this, v, 111);
					}

				}, new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						JniLib.cV(this, v, 112);
					}
				});
	}

	private void smoothScrollToIndex() {
		mWebView.scrollTo(0, 0);
	}

	@SuppressLint("HandlerLeak")
	public void jsCallResult() {
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				JniLib.cV(this, msg, 113);
			}
		};
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes a fullscreen custom view. Otherwise the web view's own key result is
		// returned, and both branches below return that same value.
		if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.inCustomView()) {
			mWebView.hideCustomView();
			return true;
		}
		boolean onKeyDown = mWebView.onKeyDown(keyCode, event);

		if (onKeyDown) {
			return true;
		} else {
			return onKeyDown;
		}
	}

	/**
	 * 清除WebView缓存
	 */
	public void clearWebViewCache() {
		// Deletes the web view database files plus both cache directories. Any exception is
		// printed and swallowed, so teardown continues.
		try {
			deleteDatabase("webview.db");
			deleteDatabase("webviewCache.db");
			File appCache = new File(getFilesDir().getAbsolutePath()
					+ APP_CACAHE_DIRNAME);
			File file = new File(getCacheDir().getAbsolutePath()
					+ "/webviewCache");
			if (file.exists()) {
				Util.deleteFile(file);
			}

			if (appCache.exists()) {
				Util.deleteFile(appCache);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		// The cache is cleared before super.onDestroy, and the presenter is unregistered after it.
		clearWebViewCache();
		super.onDestroy();
		mPresenter.unregister();
	}

	public void exit() {
		try {
			Handler handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					JniLib.cV(this, msg, 114);
				}
			};
			// Routes by origin. Values other than 1, 2 and 33 only schedule the delayed message.
			if (fromWhere == 1) {
				IntentUtil.handleBackEvent(this);
			} else if (fromWhere == 2) {

				IntentUtil.toGunDamMainActivity(this,
						IndexListView.class.getName());
			}
			// Posts WebFinishActivityEvent on the default EventBus and then closes this screen.
			if (fromWhere == 33) {
				EventBus.getDefault().post(
						new WXPayEntryActivity.WebFinishActivityEvent());
				finish();
			}
			// Message 1 reaches the new handler 800 ms later.
			if (!handler.hasMessages(1)) {
				handler.sendEmptyMessageDelayed(1, 800L);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The back button walks back through web history first and exits only when there is none.
		if (ivBack.getId() == id) {
			if (mWebView.canGoBack()) {
				mWebView.goBack();
			} else {
				exit();
			}
			if (tvContent.getId() == id) {
				mHandler.sendEmptyMessage(3);
			}
		}
	}

	@Override
	public void loadUrlByType() {
		// With no network, the helper shows the failure state and a toast appears. With a network
		// but a null mAdItem, nothing is loaded.
		if (!NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
			onLoadFailed();
			ToastUtil.showToast(BaseApplication.getInstance(),
					BaseApplication.getInstance().getString(
							R.string.sweep_code_error3));
		} else {
			if (mAdItem != null) {
				if (tvContent != null) {
					tvContent.setText(mAdItem.getAdName());
				}
				String adUrl = mAdItem.getAdUrl();
				if (adUrl != null) {
					HookDetailInfo baseRequestInfo = new HookDetailInfo();
					baseRequestInfo.setUserId(LoginManager.getInstance()
							.getUid());
					baseRequestInfo.setUserName(LoginManager.getInstance()
							.getUserName());
					if(fromWhere == FLAG_NO_ADD_PARAMS){
						mWebView.loadUrl(adUrl);
					}else{
						String prames ="";
						try {
							prames = baseRequestInfo.toPrames();
						} catch (Exception e) {
							e.printStackTrace();
						}
						// With params "P", "page" becomes "page?&P" and "page?a=1" becomes
						// "page?a=1&P". If toPrames throws, the URL ends in "&".
						mWebView.loadUrl(adUrl + (adUrl.contains("?") ? "" : "?")+"&"+prames);
					}
					
				} else {
					// A null ad URL loads an empty URL instead of the ad page.
					mWebView.loadUrl("");

				}
			}

		}
	}

	@Override
	public void setWebViewUrl(String successUrl) {
		if (mWebView != null && successUrl != null) {
			mWebView.loadUrl(successUrl);
		}
	}

	@Override
	public void onLoadFailed() {
		mHttpHelper.onLoadFailed();
	}

	@Override
	public void onLoadSuccess() {
		// Success is shown only if the network is still up. onLoadComplete below marks success
		// without this check.
		if (NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
			mHttpHelper.onLoadSuccess();
		} else {
			onLoadFailed();
		}
	}

	@Override
	public void onLoadComplete() {
		mHttpHelper.onLoadSuccess();
	}

	@Override
	public void onLoadEmpty() {
		mHttpHelper.onLoadEmpty();
	}

	@Override
	public void onLoadStart() {
		mHttpHelper.onLoadStart();
	}
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Reuses the screen for a new ad: the title bar is shown again, mAdItem is replaced from
		// the extra, and the page reloads.
		setTitleBarShow(true);
		mAdItem = (AdResultInfoItem) intent
				.getSerializableExtra(MyValues.getInstance().TOPIC_TO_HTML5_INTENT);
		loadUrlByType();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every activity result is also passed to UMShareAPI for this activity.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}
}
