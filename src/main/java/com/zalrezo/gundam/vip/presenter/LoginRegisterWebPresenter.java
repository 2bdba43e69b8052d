package com.zalrezo.gundam.vip.presenter;

import android.app.Activity;
import android.webkit.WebView;

import com.zalrezo.gundam.loadstate.BaseLoadStateActivity;
import com.zalrezo.gundam.utils.pay.VipPayJsCallAndroid;

import de.greenrobot.event.EventBus;

/**
 * The registration web page: as the agreement page, and the page's script reaches the app
 * (VipPayJsCallAndroid), whose registerSuccess the screen hears through the EventBus.
 */
public class LoginRegisterWebPresenter extends LoginRegisterAgreementWebPresenter {

    public LoginRegisterWebPresenter(BaseLoadStateActivity activity) {
        super(activity);
        EventBus.getDefault().register(activity);
    }

    @Override
    public void initWebView(WebView webView, Activity activity) {
        super.initWebView(webView, activity);
        webView.addJavascriptInterface(new VipPayJsCallAndroid(activity), VipPayJsCallAndroid.JS_CALL_ANDROID);
    }
}
