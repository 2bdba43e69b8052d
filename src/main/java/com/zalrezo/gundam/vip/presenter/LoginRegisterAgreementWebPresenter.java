package com.zalrezo.gundam.vip.presenter;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalrezo.gundam.loadstate.BaseLoadStateActivity;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.util.NetworkUtils;

/**
 * Shows a web page on a load-state screen: loading while it loads, the page once it is there,
 * the failed view when it could not load or there is no network.
 */
public class LoginRegisterAgreementWebPresenter {
    protected final BaseLoadStateActivity mActivity;
    private boolean mFailed;

    public LoginRegisterAgreementWebPresenter(BaseLoadStateActivity activity) {
        mActivity = activity;
    }

    public void initWebView(WebView webView, Activity activity) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Another site opens in the browser, away from the bridges.
                return IntentUtil.toOutOfBrowserIfNotApp(view.getContext(), url);
            }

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

    /** Loads url when there is a network, else tells the screen that there is none. */
    public void isNetworkEnable(WebView webView, String url) {
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            mFailed = false;
            mActivity.onLoadStart();
            webView.loadUrl(url);
        } else {
            mActivity.disconnectNetWork();
        }
    }
}
