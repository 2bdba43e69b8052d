package com.zalrezo.gundam.vip.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.loadstate.BaseLoadStateActivity;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.pay.VipPayJsCallAndroid;
import com.zalrezo.gundam.wxapi.inf.IWXPayEntryActivity;

import de.greenrobot.event.EventBus;

/**
 * The pay page: a web page whose script pays through VipPayJsCallAndroid. It shows the signed-in
 * user, takes the titles the page sends, goes back within the page before leaving it. It loads
 * and reports the load state as the agreement page does.
 */
public class VipPayPresenter extends LoginRegisterAgreementWebPresenter {
    static final String HELP_URL = "http://app.gamehub.example/PayHelp";

    private final IWXPayEntryActivity mView;

    public VipPayPresenter(BaseLoadStateActivity activity, IWXPayEntryActivity view) {
        super(activity);
        mView = view;
    }

    @Override
    public void initWebView(WebView webView, Activity activity) {
        super.initWebView(webView, activity);
        webView.getSettings().setDomStorageEnabled(true);
        webView.addJavascriptInterface(new VipPayJsCallAndroid(activity), VipPayJsCallAndroid.JS_CALL_ANDROID);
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
