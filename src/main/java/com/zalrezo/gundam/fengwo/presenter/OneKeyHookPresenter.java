package com.zalrezo.gundam.fengwo.presenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalrezo.gundam.js.JsCallAndroid;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.pay.VipPayJsCallAndroid;
import com.zalrezo.gundam.view.hook.OneKeyHookView;

/**
 * Drives a hook web page: sets the WebView up with the app's JavaScript bridges, hands the view
 * the URL to load and switches the view between loading, result and error as the page loads.
 */
public class OneKeyHookPresenter {
    protected final OneKeyHookView mView;
    private WebView mWebView;
    private boolean mFailed;
    private boolean mClearHistory;

    public OneKeyHookPresenter(OneKeyHookView view) {
        mView = view;
    }

    public void setWebViewSetting(WebView webView) {
        mWebView = webView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.addJavascriptInterface(new VipPayJsCallAndroid((Activity) webView.getContext()),
                VipPayJsCallAndroid.JS_CALL_ANDROID);
        webView.addJavascriptInterface(new JsCallAndroid((Activity) webView.getContext(), 0),
                JsCallAndroid.JS_CALL_ANDROID);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Another site opens in the browser, away from the bridges.
                return IntentUtil.toOutOfBrowserIfNotApp(view.getContext(), url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mFailed = false;
                mView.showLoadingView();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (mClearHistory) {
                    mClearHistory = false;
                    view.clearHistory();
                }
                if (!mFailed) {
                    mView.showResultView();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                mFailed = true;
                mView.showErrorView();
            }
        });
    }

    /**
     * @param clearHistory true drops the pages visited before this one
     */
    public void loadWebUrl(String url, boolean clearHistory) {
        if (clearHistory && mWebView != null) {
            mClearHistory = true;
        }
        mView.setWebViewUrl(url);
    }
}
