/*
 * Sets up the hook service purchase WebView and drives the view's loading, result and error
 * states. setWebViewSetting enables scripts and storage, adds the payment bridge and installs the
 * clients. loadWebUrl then builds the address and hands it to the view. The failure flag is shared
 * between them, and only loadWebUrl clears it, so after an error the result view stays hidden
 * until the next loadWebUrl.
 */
package com.zalrezo.gundam.fengwo.presenter;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalrezo.gundam.fengwo.ui.inf.IHookBuyView;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.request.BaseRequestInfo;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.pay.VipPayJsCallAndroid;

/**
 * The hook service purchase page: a web page whose script buys through VipPayJsCallAndroid. A
 * signed page address carries the signed-in user.
 */
public class HookDredgeVsServicePresenter {
    private final Activity mActivity;
    private final IHookBuyView mView;
    private boolean mFailed;

    public HookDredgeVsServicePresenter(Activity activity, IHookBuyView view) {
        mActivity = activity;
        mView = view;
    }

    public void setWebViewSetting(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.addJavascriptInterface(new VipPayJsCallAndroid(mActivity), VipPayJsCallAndroid.JS_CALL_ANDROID);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Another site opens in the browser, away from the bridges.
                return IntentUtil.toOutOfBrowserIfNotApp(view.getContext(), url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (!mFailed) {
                    mView.showResultView();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                mFailed = true;
                mView.showErrorView();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The page's own title becomes the action bar title.
                mView.setActionBarTitle(title);
            }
        });
    }

    /** Loads url, with the user's id and the request parameters added when isSign. */
    public void loadWebUrl(String url, boolean isSign) {
        if (url == null) {
            // A null url becomes empty, so its signed form is then just "?" followed by the
            // parameters.
            url = "";
        }
        if (isSign) {
            // The separator depends on whether a query already exists. For user 7, "a" becomes
            // "a?", then the request parameters, then "UserID=7", while "a?b=1" gets "&" instead.
            url += (url.contains("?") ? "&" : "?") + new BaseRequestInfo().toPrames() + "UserID="
                    + LoginManager.getInstance().getUid();
        }
        mFailed = false;
        mView.showLoadingView();
        mView.setWebViewUrl(url);
    }
}
