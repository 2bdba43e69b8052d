/*
 * Shows a VIP insurance schedule page in a WebView. The page is loaded from a remote URL built
 * from shared request parameters and the logged-in user's id. initView wires the loading and error
 * overlays, applies the WebView settings, then starts the first load. The WebViewClient switches
 * the overlays, and the isError flag lets onPageFinished leave a failed load's error overlay in
 * place. The retry control clears that flag and loads the page again, and on teardown the activity
 * stops or destroys the WebView.
 */
package com.zalrezo.gundam.vip.view.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bangcle.andjni.JniLib;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.request.BaseRequestInfo;
import com.zalrezo.gundam.view.ActionBarFactory;

public class VipInsureScheduleActivity extends BaseLocalActionbarActivity {

    WebView webView;
    private RelativeLayout relativeLoadingView, relativeErrorView;
    private TextView textTitle;
    private ImageView backBtn;
    private boolean isFirstStart = false;
    private boolean isError;

    @Override
    public void initActionBar() {
        // The action bar takes its title from a string resource, and its left control simply
        // finishes the activity.
        new ActionBarFactory().initActionbarForUnRight(this, getString(R.string.vip_j),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    public void initView() {
        relativeLoadingView = (RelativeLayout) findViewById(R.id.relativeLoadingView);
        relativeErrorView = (RelativeLayout) findViewById(R.id.relativeErrorView);
        webView = (WebView) findViewById(R.id.webView);
        // Retry puts the overlays back into the loading state and clears isError before reloading,
        // so that the new load's onPageFinished is allowed to hide the loading overlay.
        relativeErrorView.findViewById(R.id.load_error_click_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relativeLoadingView.setVisibility(View.VISIBLE);
                relativeErrorView.setVisibility(View.GONE);
                isError = false;
                webViewLoadUrl();
            }
        });
        setWebSettings();
        webViewLoadUrl();
    }

    @Override
    public void initData() {

    }

    /**
     * The query string is the output of BaseRequestInfo.toPrames() followed by the user id. If
     * building it throws, the exception is only printed and urlStr remains null when passed to
     * loadUrl.
     */
    private void webViewLoadUrl() {
        BaseRequestInfo baseRequest = new BaseRequestInfo();
        String urlStr = null;
        try {
            urlStr = "http://app.vendor.example/VipInsureSchedule/?" + baseRequest.toPrames() + "&UserID=" + LoginManager.getInstance().getUid();
        } catch (Exception e) {
            e.printStackTrace();
        }
        webView.loadUrl(urlStr);
    }

    @Override
    public void initListener() {
    }

    private void setWebSettings() {
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setJavaScriptEnabled(true);
        setting.setBuiltInZoomControls(false);
        setting.setLoadWithOverviewMode(true);
        setting.setUseWideViewPort(true);
        setting.setSupportZoom(false);
        setting.setAppCacheEnabled(true);
        setting.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 1024 * 10 gives an application cache cap of 10240 bytes.
        setting.setAppCacheMaxSize(1024 * 10);
        setting.setDomStorageEnabled(true);
        setting.setDatabaseEnabled(true);
        // Starts the page at 70 percent scale, alongside the wide viewport and overview mode set
        // above.
        webView.setInitialScale(70);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // keep the error view visible if loading failed
                if (!isError) {
                    relativeLoadingView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            // Marks the load as failed and swaps the loading overlay for the error overlay. The
            // flag keeps a following onPageFinished from changing this state.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                isFirstStart = true;
                isError = true;
                relativeLoadingView.setVisibility(View.GONE);
                relativeErrorView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error aborts the request instead of proceeding to the page.
                handler.cancel();
            }

        });
    }

    /**
     * Stops any page load still in progress before the activity closes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (webView!=null){
            webView.stopLoading();
        }
        finish();
    }

    /**
     * Releases the WebView's resources. onDestroy calls this before super.onDestroy.
     */
    public void onDestory() {
        if (webView!=null){
            webView.destroy();
        }
    }

    @Override
    public void onDestroy() {
        onDestory();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle bundle) {
        JniLib.cV(this, bundle, 811);
    }
}
