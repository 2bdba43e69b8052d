/*
 * Shows a web page whose url and title come from the launching intent, with JavaScript enabled.
 * The two JavaScript bridges are attached only when HttpSender.isAppUrl accepts that url. The
 * WebViewClient tracks isError for each load: onPageStarted clears it, onReceivedError sets it,
 * and onPageFinished uses it to show mHttpHelper's error view or restore the content. Loading goes
 * through HttpHelper, whose ILoadData callback runs webViewLoadUrl and whose retry click reloads
 * the page. The back button and system back both run IntentUtil.handleBackEvent before finishing.
 */
package com.zalrezo.gundam.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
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

public class SafetyWebviewActivity extends BaseLocalActionbarActivity implements View.OnClickListener {

    private HttpHelper mHttpHelper;
    private TextView titleTextView;
    private ImageView backBtn;
    private ObservableWebView webView;
    private String url;
    private String title;
    /**
     * True once the current load has reported an error; it is reset at each page start and read
     * when the page finishes.
     */
    private boolean isError;

    @Override
    public void initDataBeforView() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        // The layout is set here, so the views looked up in initView exist only if this runs
        // first.
        setContentView(R.layout.activity_simple_webview);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void initView() {
        backBtn = (ImageView) findViewById(R.id.backBtn);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        webView = (ObservableWebView) findViewById(R.id.webView);

        WebSettings webSettings = this.webView.getSettings();
        // Lets page script open windows without a user gesture, in addition to enabling
        // JavaScript.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);

        // The bridges are for the app's own pages; another site's page gets none.
        if (HttpSender.isAppUrl(url)) {
            this.webView.addJavascriptInterface(new VipPayJsCallAndroid(
                    (Activity) this.webView.getContext()), "VipPayJsCallAndroid");

            this.webView.addJavascriptInterface(new JsCallAndroid(
                    (Activity) this.webView.getContext(), 0), "JsCallAndroid");
        }

        webView.setWebViewClient(new WebViewClient() {
            // Checks the url the activity was opened with, not the clicked link; returning true
            // stops the WebView's own load, so for an app page the choice goes to
            // toOutOfBrowserIfNotApp, and on any other page every link loads in place.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // From a page with the bridges, another site opens in the browser.
                return HttpSender.isAppUrl(SafetyWebviewActivity.this.url)
                        && IntentUtil.toOutOfBrowserIfNotApp(SafetyWebviewActivity.this, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                isError = true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                isError = false;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the request instead of proceeding with it.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // For example, a failed load fires onPageStarted and then onReceivedError, so
                // isError is true here and the error view shows; a retry starts again with false.
                if (isError) {
                    mHttpHelper.showErrorView(null);
                } else {
                    mHttpHelper.restore();
                }
            }
        });
    }

    @Override
    public void initData() {
        // The helper wraps the WebView with a retry listener that reloads the current page, and
        // its loadData callback runs webViewLoadUrl.
        mHttpHelper = new HttpHelper(new FwScriptLocalLoadHelper(
                BaseApplication.getInstance(), webView,
                null, null, null, new OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.reload();
            }
        }), new ILoadData() {
            @Override
            public void loadData(int loadDataStype) {
                webViewLoadUrl();
            }
        });
        // webViewLoadUrl, the only caller of loadUrl, runs only from the ILoadData passed to this
        // helper, so mHttpHelper is already set when onPageFinished uses it.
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
                // The back event is handled before the activity finishes, the same as on the
                // system back path.
                IntentUtil.handleBackEvent(this);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super runs first, followed by the same back handling as the back button.
        super.onBackPressed();
        IntentUtil.handleBackEvent(this);
        finish();
    }

}
