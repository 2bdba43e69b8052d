package com.zalrezo.gundam.vip.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.loadstate.BaseLoadStateActivity;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.pay.VipPayJsCallAndroid;
import com.zalrezo.gundam.wxapi.inf.IWXPayEntryActivity;
import com.zalrezo.util.NetworkUtils;

import de.greenrobot.event.EventBus;

/**
 * The pay page: a web page whose script pays through VipPayJsCallAndroid. It shows the signed-in
 * user, takes the titles the page sends, goes back within the page before leaving it.
 */
public class VipPayPresenter {
    static final String HELP_URL = "http://app.gamehub.example/PayHelp";

    private final BaseLoadStateActivity mActivity;
    private final IWXPayEntryActivity mView;
    private boolean mFailed;

    public VipPayPresenter(BaseLoadStateActivity activity, IWXPayEntryActivity view) {
        mActivity = activity;
        mView = view;
    }

    public void initWebView(WebView webView, Activity activity) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.addJavascriptInterface(new VipPayJsCallAndroid(activity), VipPayJsCallAndroid.JS_CALL_ANDROID);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (!mFailed) {
                    mActivity.onLoadSuccess();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                mFailed = true;
                mActivity.onLoadFailed();
            }
        });
    }

    /** Loads url when there is a network, else tells the page that there is none. */
    public void isNetworkEnable(WebView webView, String url) {
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            mFailed = false;
            mActivity.onLoadStart();
            webView.loadUrl(url);
        } else {
            mView.disconnectNetWork();
        }
    }

    /** Shows who pays. */
    public void initData(Intent intent) {
        if (mView.getUserNameTv() != null) {
            mView.getUserNameTv().setText(LoginManager.getInstance().getUserName());
        }
    }

    public void register() {
        EventBus.getDefault().register(this);
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /** The page names what it shows. */
    public void onEventMainThread(Event.VipPayTitleUpdate event) {
        if (mView.getTitleTv() != null && !TextUtils.isEmpty(event.title)) {
            mView.getTitleTv().setText(event.title);
        }
    }

    /** Back within the page while it has somewhere to go back to, else leaves it. */
    public void back() {
        WebView webView = mView.getWebView();
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            mView.finishActivity();
        }
    }

    public void onClickHelp() {
        IntentUtil.toSimpleWebViewActivity(mActivity, HELP_URL, "帮助");
    }

    public void onDestory() {
        WebView webView = mView.getWebView();
        if (webView != null) {
            webView.destroy();
        }
    }
}
