/*
 * Loads the safety check page into a WebView and turns its progress into the screen's load states.
 * isNetworkEnable reports load start, or no network, to the screen given at construction. The
 * client that initWebView installs reports success or failure to the activity passed to it, so
 * initWebView must run first for those reports to happen.
 */
package com.zalrezo.gundam.fengwo.presenter;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalrezo.gundam.loadstate.BaseLoadStateActivity;
import com.zalrezo.util.NetworkUtils;

/**
 * Loads the safety check page into the screen's WebView and reports its load state.
 */
public class FWSafeAuthenticationWebPresenter {

    private BaseLoadStateActivity mActivity;

    public FWSafeAuthenticationWebPresenter(BaseLoadStateActivity activity) {
        this.mActivity = activity;
    }

    public void initWebView(WebView webView, final BaseLoadStateActivity activity) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            private boolean mLoadFailed;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Cleared on each start, so a page that failed before can report success on a
                // retry.
                mLoadFailed = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // onPageFinished also fires after an error, so this flag keeps a failed page from
                // being reported as loaded.
                if (!mLoadFailed) {
                    activity.onLoadSuccess();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                mLoadFailed = true;
                activity.onLoadFailed();
            }
        });
    }

    /**
     * Loads url when a network is there; otherwise the screen is told it has none.
     */
    public void isNetworkEnable(WebView webView, String url) {
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            mActivity.onLoadStart();
            webView.loadUrl(url);
        } else {
            mActivity.disconnectNetWork();
        }
    }
}
