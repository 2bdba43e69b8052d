/*
 * Shows a web page under a custom action bar and returns the user to it after a payment. The page
 * address, title and a sign flag come from the intent, and the presenter loads the address in
 * signed or plain form inside an HttpHelper load-state wrapper. The presenter reports loading,
 * error and result through the IHookBuyView callbacks, which map onto that wrapper. EventBus
 * delivers two events: HookWebRefresh reloads the page after a WeChat payment, and
 * VipPayTitleUpdate renames the header. Third-party payment results arrive in onActivityResult.
 */
package com.zalrezo.gundam.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.presenter.HookDredgeVsServicePresenter;
import com.zalrezo.gundam.fengwo.ui.inf.IHookBuyView;
import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.fengwoscript.ui.local.FwScriptLocalLoadHelper;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.pay.ThirdWXPay;
import com.zalrezo.gundam.view.ActionBarFactory;
import com.zalrezo.gundam.view.RippleView;
import com.zalrezo.util.ToastUtil;
import com.beltato.core.basecontent.loadstate.helper.HttpHelper;
import com.beltato.core.basecontent.loadstate.inf.ILoadData;

import de.greenrobot.event.EventBus;

public class HookDredgeVSServiceActivity extends BaseLocalActionbarActivity implements IHookBuyView {

    private WebView mWeb;
    private String url = "";
    private String title = "";
    private boolean isSign;

    private HookDredgeVsServicePresenter mPresenter;
    private HttpHelper mHttpHelper;

    @Override
    public void onCreate(Bundle bundle) {
        // Registration pairs with the unregister in onDestroy, so the main-thread handlers below
        // receive events for the whole life of the activity.
        EventBus.getDefault().register(this);
        super.onCreate(bundle);
        setContentView(R.layout.activity_hook_dredge_vs_service);
    }

    @Override
    public void initActionBar() {
        // The back ripple closes the page, and the right-side click listener is deliberately
        // empty.
        new ActionBarFactory().initActionbarForUnRightVS(this, new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                finish();
            }
        }, title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void initDataBeforView() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        // The extra defaults to true, so a caller must pass isSign=false explicitly to get a
        // plain, unsigned load.
        isSign = getIntent().getBooleanExtra("isSign", true);
        // A missing or empty title extra falls back to the service string, which onKeyDown and
        // getActionBarTitle also compare against.
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.dredge_vs_service);
        }
        mPresenter = new HookDredgeVsServicePresenter(this, this);
    }

    @Override
    public void initView() {
        mWeb = (WebView) findViewById(R.id.activity_hook_dredge_vs_service_web);
    }

    @Override
    public void initData() {
        this.mPresenter.setWebViewSetting(this.mWeb);
        // The wrapper drives loading, error and success views over the WebView, and its close
        // listener finishes the activity. The ILoadData callback ignores the page number and
        // always reloads the same url.
        mHttpHelper = new HttpHelper(new FwScriptLocalLoadHelper(
                BaseApplication.getInstance(), mWeb, null, null, null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HookDredgeVSServiceActivity.this.finish();
                    }
                }), new ILoadData() {
            @Override
            public void loadData(int page) {
                loadUrlByType();
            }
        });
        // This starts the first load, which reaches loadUrlByType through the ILoadData callback
        // above.
        mHttpHelper.firstdata();

    }

    @Override
    public void initListener() {

    }

    /**
     * WXPayEntryActivity posts this with the payment success URL when the payment's extData names
     * this class. The null check skips events that arrive before initView has found the WebView.
     */
    public void onEventMainThread(HookWebRefresh event) {
        if (mWeb != null) {
            mWeb.loadUrl(event.getUrl());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //更新下用户信息
        IntentUtil.updateUserInfo();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showErrorView() {
        // The three state callbacks rely on mHttpHelper, which exists only after initData has run.
        mHttpHelper.onLoadFailed();
    }

    @Override
    public void showLoadingView() {
        mHttpHelper.onLoadStart();
    }

    @Override
    public void showResultView() {
        mHttpHelper.onLoadSuccess();
    }

    @Override
    public void setWebViewUrl(String url) {
        this.mWeb.loadUrl(url);
    }

    @Override
    public void showInfo() {

    }

    /**
     * 按是否签名加载地址
     */
    private void loadUrlByType() {
        // The presenter uses isSign to decide whether the address is loaded signed or as given.
        mPresenter.loadWebUrl(url, isSign);
    }

    /**
     * 获取ActionBarTextView
     *
     * @return
     */
    @Override
    public TextView getActionBarTextView() {
        // Any missing link (no action bar, no custom view, or no header TextView) gives null, so
        // every caller null-checks the result.
        if (this.getActionBar() != null && this.getActionBar().getCustomView() != null
                && this.getActionBar().getCustomView().findViewById(R.id.actionbar_header_name_tv) != null) {
            return (TextView) this.getActionBar().getCustomView().findViewById(R.id.actionbar_header_name_tv);
        }
        return null;
    }

    /**
     * 设置ActionBarTitle
     *
     * @param title
     */
    @Override
    public void setActionBarTitle(String title) {
        if (getActionBarTextView() != null) {
            getActionBarTextView().setText(title);
        }
    }

    @Override
    public String getActionBarTitle() {
        // If there is no header view, the service title is returned, which makes onKeyDown treat
        // the page as the top page.
        if (getActionBarTextView() != null && getActionBarTextView().getText() != null) {
            return getActionBarTextView().getText().toString();
        } else {
            return getString(R.string.dredge_vs_service);
        }
    }

    public void onEventMainThread(Event.VipPayTitleUpdate event) {
        // Titles containing "VIP" are ignored, so VIP payment pages cannot rename this header.
        if (!event.title.contains("VIP")) {
            setActionBarTitle(event.title);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If the header shows the service title or "蜂窝商城", back closes the page even when web
        // history exists; any other title steps back one page. For example, after a title update
        // to a sub-page name with history available, back calls goBack. The key is consumed in
        // every back-down case.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mWeb.canGoBack()) {
                if (getActionBarTitle().equals(getString(R.string.dredge_vs_service)) || getActionBarTitle().equals("蜂窝商城")) {
                    this.finish();
                } else {
                    mWeb.goBack();
                }
            } else {
                this.finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //第三方支付结果回调
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        // Only a RESULT_OK with request code 10103 goes to the base class. Every other result is
        // read as a third-party payment reply.
        if (resultCode == RESULT_OK && requestCode == 10103) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            if (data != null) {
                String resultCode1 = data.getExtras().getString("resultCode");
                String myorderno = data.getExtras().getString("myorderno");
                String orderno = data.getExtras().getString("orderno");

                // A case-insensitive "success" adds "?OrderId=" plus UCOrderId to the shared
                // static success URL, then refreshes user info and loads that URL. Any other code
                // shows the not-paid toast.
                if (!TextUtils.isEmpty(resultCode1) && resultCode1.equalsIgnoreCase("success")) {
                    ThirdWXPay.successUrl = ThirdWXPay.successUrl + "?OrderId=" + ThirdWXPay.UCOrderId;
                    IntentUtil.updateUserInfo();
                    setWebViewUrl(ThirdWXPay.successUrl);
                } else {
                    ToastUtil.showToast(BaseApplication.getInstance(), getString(R.string.not_pay_state));
                }
            }
        }
    }

    /**
     * 刷新webview
     */
    public static class HookWebRefresh {
        private String url;

        public HookWebRefresh(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
