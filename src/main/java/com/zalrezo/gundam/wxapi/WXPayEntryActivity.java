/*
 * Serves both as the WeChat SDK payment callback entry and as the host of a VIP payment web page.
 * onCreate and onNewIntent pass each incoming intent to the SDK, which answers through onReq and
 * onResp. initData builds a VipPayPresenter that prepares the WebView, checks the network for
 * payUrl and registers itself. EventBus events let other code reload the page, change its address
 * and title, or close it. Closing goes through finishActivity, which reads static flags on
 * VipPayJsCallAndroid and JsCallAndroid to choose between a cancel-payment dialog, loading
 * JsCallAndroid.way, or finishing; onDestroy resets those flags.
 */
package com.zalrezo.gundam.wxapi;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.js.JsCallAndroid;
import com.zalrezo.gundam.loadstate.BaseLoadStateActivity;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.pay.ThirdWXPay;
import com.zalrezo.gundam.utils.pay.VipPayJsCallAndroid;
import com.zalrezo.gundam.utils.pay.WXPay;
import com.zalrezo.gundam.vip.presenter.VipPayPresenter;
import com.zalrezo.gundam.wxapi.inf.IWXPayEntryActivity;
import com.zalrezo.util.NetworkUtils;
import com.zalrezo.util.ToastUtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

public class WXPayEntryActivity extends BaseLoadStateActivity implements View.OnClickListener, IWXPayEntryActivity,
        IWXAPIEventHandler {

    private VipPayPresenter vipPayPresenter;
    /**
     * Origin codes for a payment; WHERE_PAY_VIP is the one passed to CancelPayDialog.
     */
    public static final int WHERE_PAY_VIP = 1;//VIP中付费
    public static final int WHERE_PAY_SGB = 2;
    private IWXAPI api;
    private WebView mWebView;
    private ImageView mBackTv;
    private TextView mTitleTv;
    private TextView mHelpTv;
    private ImageView mCloseBtn;
    private TextView mUserNameTv;
    private String payUrl;
    private String payTitle;
    /**
     * Read from the intent, default false; when true, the help link is hidden in initData.
     */
    public boolean hideHelp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_web_pay);

        // API 19以下隐藏ActionBar
        try {
            // On API levels below 19 the action bar is hidden. If getActionBar returns null, the
            // failed hide call is caught so creation continues.
            if (Build.VERSION.SDK_INT < 19) {
                ActionBar actionBar = getActionBar();
                actionBar.hide();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The SDK handle is created before handleIntent, so a payment result carried by the
        // launching intent is dispatched to onResp at once.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so that getIntent and getMyIntent see the newest intent, and then
        // the SDK handles that intent's result.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 出现取消支付按钮的场景reset为1
        JsCallAndroid.mtype = 1;
        // Both cancel-dialog flags are static, so they are cleared here or they would still apply
        // the next time this page opens.
        VipPayJsCallAndroid.isShowCancelPayDialog = false;
        JsCallAndroid.isShowCancelPayDialog = false;
        CancelPayDialog.dismissDialog();
        this.vipPayPresenter.unregister();
        EventBus.getDefault().unregister(this);
        if (vipPayPresenter != null) {
            vipPayPresenter.onDestory();
        }
    }

    @Override
    public void initView() {
        mWebView = (WebView) findViewById(R.id.vip_web);
        mBackTv = (ImageView) findViewById(R.id.back_iv);
        mCloseBtn = (ImageView) findViewById(R.id.closeActivity);
        mUserNameTv = (TextView) findViewById(R.id.vip_pay_user_name_tv);
        mHelpTv = (TextView) findViewById(R.id.vip_pay_help_tv);
        mTitleTv = (TextView) findViewById(R.id.vip_pay_title_tv);

    }

    @Override
    public void initListener() {
        mHelpTv.setOnClickListener(this);
        mBackTv.setOnClickListener(this);
        mCloseBtn.setOnClickListener(this);
    }

    @Override
    public void initActionBar() {

    }


    @Override
    public View getContentView() {
        return mWebView;
    }


    @Override
    public void initDataBeforView() {
        if (getIntent() != null) {
            payUrl = getIntent().getStringExtra("payUrl");
            payTitle = getIntent().getStringExtra("payTitle");
            hideHelp = getIntent().getBooleanExtra("hideHelp", false);
            // An empty or missing payUrl falls back to a fixed redirect address, so the presenter
            // always gets a non-empty URL.
            if(TextUtils.isEmpty(payUrl)){
                payUrl = "http://app.example/RedirectToPay?";
            }
        }
    }

    @Override
    public void initData() {
        // The presenter is given the WebView before the network check for payUrl runs. loadData
        // repeats the same check on retry.
        vipPayPresenter = new VipPayPresenter(this, this);
        vipPayPresenter.initWebView(mWebView, WXPayEntryActivity.this);
        vipPayPresenter.isNetworkEnable(mWebView, payUrl);
        vipPayPresenter.initData(getIntent());
        vipPayPresenter.register();

        // An intent title replaces the layout text only when it is non-empty.
        if (mTitleTv != null && !TextUtils.isEmpty(payTitle)) {
            mTitleTv.setText(payTitle);
        }

        if (hideHelp && mHelpTv != null) {
            mHelpTv.setVisibility(View.GONE);
        }
    }

    //订阅WebRefreshEvent事件，并在订阅方法onEvent()或onEventMainThread()中定义事件处理逻辑
    public void onEventMainThread(WebRefreshEvent event) {
        this.mWebView.loadUrl(event.getUrl());
    }

    public static class WebRefreshEvent {
        private String url;

        public WebRefreshEvent(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    //订阅WebGetUrlEvent事件，并在订阅方法onEvent()或onEventMainThread()中定义事件处理逻辑
    public void onEventMainThread(WebGetUrlEvent event) {
        // Each field is applied only if non-empty, so an event with just a title renames the page
        // without reloading it.
        if (mWebView != null && !TextUtils.isEmpty(event.url)) {
            this.mWebView.loadUrl(event.url);
        }
        if (this.mTitleTv != null && !TextUtils.isEmpty(event.title)) {
            this.mTitleTv.setText(event.title);
        }
    }

    public static class WebGetUrlEvent {
        public String url, title;

        public WebGetUrlEvent(String url, String title) {
            this.url = url;
            this.title = title;
        }
    }

    /**
     * This closes directly, without the cancel-dialog checks that finishActivity applies.
     */
    public void onEventMainThread(WebFinishActivityEvent event) {
        finish();
    }

    public static class WebFinishActivityEvent {

    }

    @Override
    public Object getData(String response) {
        return null;
    }

    @Override
    public void loadData(int page) {
        // The page number is ignored; a retry simply repeats the network check for payUrl.
        vipPayPresenter.isNetworkEnable(mWebView, payUrl);

    }

    @Override
    public void uiDataSuccess(Object t) {

    }

    @Override
    public void uiDataError(VolleyError e) {

    }

    @Override
    public void invalidateViews() {

    }

    @Override
    public void disconnectNetWork() {
        // No network switches the base class to its failed-load view.
        this.onLoadFailed();
    }

    @Override
    public WebView getWebView() {
        return mWebView;
    }

    @Override
    public TextView getTitleTv() {
        return mTitleTv;
    }

    @Override
    public TextView getUserNameTv() {
        return mUserNameTv;
    }

    @Override
    public Intent getMyIntent() {
        return getIntent();
    }

    @Override
    public void onBackPressed() {
        // System back does the same as the back icon, so the presenter decides what back means.
        vipPayPresenter.back();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == mBackTv.getId()) {
            vipPayPresenter.back();

        } else if (id == mHelpTv.getId()) {
            vipPayPresenter.onClickHelp();

        } else if (id == mCloseBtn.getId()) {
            finishActivity();

        }
    }

    /**
     * 关闭本页面
     *
     * isShowCancelPayDialog 为true且网络可用时展示取消支付的弹窗
     * showType 为2、mtype 为2 并且 JsCallAndroid.isShowCancelPayDialog 为true 时加载 JsCallAndroid.way
     */
    @Override
    public void finishActivity() {
        // With showType 2, the flag is set and the network is up, the page loads JsCallAndroid.way
        // if mtype is 2 and the JsCallAndroid flag is set; otherwise it shows the cancel dialog.
        // Without the flag or without a network, mtype is reset to 1 and the page closes. For
        // example, showType 1, flag true and offline resets mtype and finishes.
        if(VipPayJsCallAndroid.showType == 2){
            if (VipPayJsCallAndroid.isShowCancelPayDialog && NetworkUtils.isNetworkAvailable(this)) {
                if (JsCallAndroid.mtype == 2 && JsCallAndroid.isShowCancelPayDialog) {
                    mWebView.loadUrl(JsCallAndroid.way);
                } else {
                    CancelPayDialog.showDialog(this, WHERE_PAY_VIP);
                }
            } else {
                JsCallAndroid.mtype = 1;
                finish();
            }
        }else{
            if (VipPayJsCallAndroid.isShowCancelPayDialog && NetworkUtils.isNetworkAvailable(this)) {
                CancelPayDialog.showDialog(this, WHERE_PAY_VIP);
            } else {
                JsCallAndroid.mtype = 1;
                finish();
            }
        }

    }

    @Override
    public void onReq(BaseReq arg) {
        Log.i("WXPayEntryActivity", "FUCK--onReq:" + arg.getType());
    }

    @Override
    public void onPause() {
        // Dismissing here keeps the cancel dialog from lingering when the page is no longer in
        // front.
        CancelPayDialog.dismissDialog();
        super.onPause();
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.i("WXPayEntryActivity", "FUCK:" + resp.errCode);

        // Each branch casts the response to PayResp, so only payment responses are expected here.
        // The extData value tells a payment started from HookDredgeVSServiceActivity apart from
        // one started on this page.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // On success, "?OrderId=" plus UCOrderId is added to the static WXPay.url. The
                // result goes either to HookDredgeVSServiceActivity as a HookWebRefresh (and this
                // page closes) or into this page's own WebView.
                WXPay.url = WXPay.url + "?OrderId=" + WXPay.UCOrderId;
                IntentUtil.updateUserInfo();
                String extData = ((PayResp) resp).extData;
                if (TextUtils.equals(extData, HookDredgeVSServiceActivity.class.getSimpleName())) {
                    EventBus.getDefault().post(new HookDredgeVSServiceActivity.HookWebRefresh(WXPay.url));
                    this.finish();
                } else {
                    this.mWebView.loadUrl(WXPay.url);
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                String extData2 = ((PayResp) resp).extData;
                // A cancel closes this entry page only for payments started from
                // HookDredgeVSServiceActivity; otherwise the payment page stays as it is.
                if (TextUtils.equals(extData2, HookDredgeVSServiceActivity.class.getSimpleName())) {
                    this.finish();
                }
                break;
            default:
                String extData3 = ((PayResp) resp).extData;
                // Any other error code closes the page for that same origin, and the failure toast
                // is shown in every case.
                if (TextUtils.equals(extData3, HookDredgeVSServiceActivity.class.getSimpleName())) {
                    this.finish();
                }
                ToastUtil.showToast(BaseApplication.getInstance(), "支付失败，请稍后重试或使用其他方式支付");
                break;
        }
    }

    //第三方支付结果回调
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        // Request code 10103 with RESULT_OK goes to the base class. Any other result is a
        // third-party payment reply.
        if (resultCode == RESULT_OK && requestCode == 10103) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            if (data != null) {
                String resultCode1 = data.getExtras().getString("resultCode");
                String myorderno = data.getExtras().getString("myorderno");
                String orderno = data.getExtras().getString("orderno");
                Log.e("WXPayEntryActivity", "onActivityResult: " + resultCode1 + " " + myorderno + " " + orderno);

                // A case-insensitive "success" adds the order id to the static success URL,
                // refreshes user info and loads that URL here. Anything else shows the not-paid
                // toast.
                if (!TextUtils.isEmpty(resultCode1) && resultCode1.equalsIgnoreCase("success")) {
                    ThirdWXPay.successUrl = ThirdWXPay.successUrl + "?OrderId=" + ThirdWXPay.UCOrderId;
                    IntentUtil.updateUserInfo();
                    mWebView.loadUrl(ThirdWXPay.successUrl);
                } else {
                    ToastUtil.showToast(BaseApplication.getInstance(), getString(com.zalrezo.gundam.R.string.not_pay_state));
                }
            }
        }
    }

}
