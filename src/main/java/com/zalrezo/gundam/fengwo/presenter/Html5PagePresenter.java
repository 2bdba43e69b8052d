/*
 * Turns an HTML5 page's WebView events into the screen's load states, but only while registered.
 * register and unregister just flip that switch, which starts off. Errors are only noted when they
 * arrive and are reported at page finish, so each page gives one outcome.
 */
package com.zalrezo.gundam.fengwo.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalrezo.gundam.fengwo.ui.inf.IHtml5PageView;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.view.HTML5PageWebView;

/**
 * Drives an html5 page screen: its web view's page start, end and errors become the screen's load
 * states. While registered the screen hears about them.
 */
public class Html5PagePresenter {
    private IHtml5PageView mView;
    private boolean mRegistered;
    private boolean mError;

    public Html5PagePresenter(Context context, IHtml5PageView view) {
        mView = view;
    }

    public void setWebClient(HTML5PageWebView webView) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Another site opens in the browser, away from the bridges.
                return IntentUtil.toOutOfBrowserIfNotApp(view.getContext(), url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Reset for each page, so an earlier error does not mark a new page as failed. The
                // flag is tracked even while unregistered.
                mError = false;
                if (mRegistered) {
                    mView.onLoadStart();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // onPageFinished still follows an error and decides there which outcome to report.
                mError = true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // An unregistered screen hears of neither success nor failure.
                if (!mRegistered) {
                    return;
                }
                if (mError) {
                    mView.onLoadFailed();
                } else {
                    mView.onLoadSuccess();
                }
            }
        });
    }

    public void register() {
        mRegistered = true;
    }

    public void unregister() {
        mRegistered = false;
    }
}
