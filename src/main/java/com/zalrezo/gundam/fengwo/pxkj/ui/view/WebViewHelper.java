/*
 * Applies the settings the app's web pages share to a WebView; call it before loading a page.
 */
package com.zalrezo.gundam.fengwo.pxkj.ui.view;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The settings that the app's web pages share.
 */
public class WebViewHelper {

    public static void defaultWebSetting(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        // Wide viewport with overview mode lets a page use its own viewport width and zooms it out
        // to fit the screen; zoom is turned off.
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
    }
}
