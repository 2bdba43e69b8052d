/*
 * Exercises the WeChat pay entry page, the hook service purchase page and the JavaScript pay
 * bridge under Robolectric. Each page is built from the intent that the app's own IntentUtil
 * helpers send, so the extras match real use. Pay outcomes are fed in as PayResp objects passed
 * straight to onResp, and the static WXPay fields a test sets decide which order page a paid
 * answer loads. Page events go through the default EventBus, which is shared across the process,
 * so a listener a test registers is removed in a finally block.
 */
package com.zalrezo.gundam.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.pay.VipPayJsCallAndroid;
import com.zalrezo.gundam.utils.pay.WXPay;
import com.zalrezo.gundam.vip.view.activity.LoginRegisterAgreementWebActivity;
import com.zalrezo.gundam.view.index.IndexListView;
import com.zalrezo.gundam.wxapi.HookDredgeVSServiceActivity;
import com.zalrezo.gundam.wxapi.WXPayEntryActivity;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The pay page and the hook service purchase page; billing answers unpaid unless a test says so. */
@RunWith(RobolectricTestRunner.class)
public class AccountPayTest {

    /** The intent that the app's own IntentUtil.toPayActivity sends. */
    private Intent payIntent(String url, String title) {
        // The helper starts the page from the application context; the shadow application records
        // that start, and getNextStartedActivity takes it off the queue, so each call returns its
        // own intent.
        Context app = RuntimeEnvironment.getApplication();
        IntentUtil.toPayActivity(app, url, title);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void payPageShowsItsTitleAndReportsAnUnpaidAnswer() {
        // The title argument lands in the page's title view, the help text is visible, and opening
        // the page raises no toast.
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class,
                payIntent("http://app.gamehub.example/RedirectToPay?UserID=1", "开通VIP")).setup().get();
        assertEquals("开通VIP", ((TextView) activity.findViewById(R.id.vip_pay_title_tv)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vip_pay_help_tv).getVisibility());
        assertEquals(0, ShadowToast.shownToastCount());

        // A response with no fields set gives the failure toast and leaves the page open.
        activity.onResp(new PayResp());
        assertEquals("支付失败，请稍后重试或使用其他方式支付", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // A cancel whose extData holds the hook service page's simple name closes the pay page.
        PayResp hook = new PayResp();
        hook.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        hook.extData = HookDredgeVSServiceActivity.class.getSimpleName();
        activity.onResp(hook);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPaidAnswerThatTheTestGivesLoadsTheOrderPage() {
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class,
                payIntent("http://app.gamehub.example/RedirectToPay?", "")).setup().get();
        // A paid answer loads WXPay.url with the order id added as a query: PaySuccess and A1001
        // give PaySuccess?OrderId=A1001, so both statics must be set before onResp.
        WXPay.url = "http://app.gamehub.example/PaySuccess";
        WXPay.UCOrderId = "A1001";
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        activity.onResp(paid);
        assertEquals("http://app.gamehub.example/PaySuccess?OrderId=A1001",
                shadowOf(activity.getWebView()).getLastLoadedUrl());
        // another site opens in the browser, away from the pay bridge
        assertTrue(shadowOf(activity.getWebView()).getWebViewClient()
                .shouldOverrideUrlLoading(activity.getWebView(), "https://other.test/pay"));
    }

    @Test
    public void hookServicePageSignsItsAddressAndTakesPageTitlesButVip() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // IntentUtil builds the hook page's intent from the given address, and the page is then
        // started from exactly that intent.
        IntentUtil.toHookDredgeVsServiceActivity(app, null, "http://app.gamehub.example/HookBuy", true);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        HookDredgeVSServiceActivity activity = Robolectric.buildActivity(HookDredgeVSServiceActivity.class, intent)
                .setup().get();
        // The page's web view is out of the window while the load view stands in for it.
        java.lang.reflect.Field web = HookDredgeVSServiceActivity.class.getDeclaredField("mWeb");
        // setAccessible lets the test read the field whatever its declared access.
        web.setAccessible(true);
        android.webkit.WebView page = (android.webkit.WebView) web.get(activity);
        String loaded = shadowOf(page).getLastLoadedUrl();
        // The page loads the given address with a query that carries UserID added to it; the
        // message argument prints the real address if the check fails.
        assertTrue(loaded, loaded.startsWith("http://app.gamehub.example/HookBuy?") && loaded.contains("UserID="));
        // A link to another host is taken out of the page (true), while an address on the app's
        // own host stays in it (false).
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://other.test/buy"));
        assertFalse(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://app.gamehub.example/HookBuy2"));
        // Until a title event arrives, the bar shows the dredge_vs_service string.
        assertEquals(activity.getString(R.string.dredge_vs_service), activity.getActionBarTitle());

        Event.VipPayTitleUpdate vip = new Event.VipPayTitleUpdate();
        vip.title = "VIP特权";
        // The VIP title event leaves the bar title as it was, while the shop title below replaces
        // it.
        activity.onEventMainThread(vip);
        assertEquals(activity.getString(R.string.dredge_vs_service), activity.getActionBarTitle());
        Event.VipPayTitleUpdate shop = new Event.VipPayTitleUpdate();
        shop.title = "蜂窝商城";
        activity.onEventMainThread(shop);
        assertEquals("蜂窝商城", activity.getActionBarTitle());

        // only back leaves the page; a volume key is the system's
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        // A volume-down key does not finish the page.
        assertFalse(activity.isFinishing());
    }

    /** Hears what the pay bridge tells the cloud hook pages. */
    public static class CloudHookListener {
        Event.CloudHookUpdate update;

        public void onEvent(Event.CloudHookUpdate event) {
            update = event;
        }
    }

    @Test
    public void payBridgeReportsNoWeChatOpensTheAgreementAndLeavesAfterARecharge() throws Exception {
        // A bridge on a plain activity reports WeChat as not installed and gives the device SDK
        // level as sdkVersion in its JSON answer.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        VipPayJsCallAndroid bridge = new VipPayJsCallAndroid(page);
        JSONObject mobile = new JSONObject(bridge.checkMobile());
        assertFalse(mobile.getBoolean("isInstallWX"));
        assertEquals(Build.VERSION.SDK_INT, mobile.getInt("sdkVersion"));

        // toRegisterAgree starts the agreement page, whose bar reads 用户协议 and whose back button
        // closes it.
        bridge.toRegisterAgree();
        Intent agree = shadowOf(page).getNextStartedActivity();
        LoginRegisterAgreementWebActivity agreement = Robolectric.buildActivity(
                LoginRegisterAgreementWebActivity.class, agree).setup().get();
        agreement.initActionBar();
        View bar = agreement.getActionBar().getCustomView();
        assertEquals("用户协议", ((TextView) bar.findViewById(R.id.actionbar_header_name_tv)).getText().toString());
        bar.findViewById(R.id.ab_back_rv).performClick();
        assertTrue(agreement.isFinishing());

        // With mLoginSuccessIsToIndexView set, a recharge success from an ordinary page opens the
        // main activity on IndexListView and leaves that page open.
        IntentUtil.mLoginSuccessIsToIndexView = true;
        bridge.paySGBSuccess();
        assertEquals(IndexListView.class.getName(),
                shadowOf(page).getNextStartedActivity().getStringExtra(IntentUtil.MAIN_VIEW_CLASS_KEY));
        assertFalse(page.isFinishing());

        IntentUtil.toHookDredgeVsServiceActivity(page, null, "http://app.gamehub.example/HookBuy", true);
        HookDredgeVSServiceActivity hook = Robolectric.buildActivity(HookDredgeVSServiceActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        CloudHookListener listener = new CloudHookListener();
        // The try/finally makes sure the listener is unregistered from the shared default bus even
        // if paySGBSuccess throws.
        EventBus.getDefault().register(listener);
        try {
            new VipPayJsCallAndroid(hook).paySGBSuccess();
        } finally {
            EventBus.getDefault().unregister(listener);
        }
        // From the hook page, the same success closes that page and posts a CloudHookUpdate of
        // type 2.
        assertTrue(hook.isFinishing());
        assertEquals(2, listener.update.type);
    }
}
