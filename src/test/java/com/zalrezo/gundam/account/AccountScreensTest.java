/*
 * Opens the account protection, registration web, message and VIP activities with Robolectric and
 * calls their public methods directly. Results are read from popup windows, toasts, started
 * intents and action-bar titles. The action bars exist only after the test calls initActionBar,
 * and the title helper reads the header from the custom view that call installs. The VIP
 * instructions test builds a minimal layout by hand, holding the view ids that the page's clicks
 * look up.
 */
package com.zalrezo.gundam.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.login.LoginPhoneActivity;
import com.zalrezo.gundam.fengwo.bean.respone.MessageNotificationInfo;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.view.vip.VipView;
import com.zalrezo.gundam.vip.bean.CheckContentInfo;
import com.zalrezo.gundam.vip.view.activity.AccountInsureActivity;
import com.zalrezo.gundam.vip.view.activity.LoginRegisterWebActivity;
import com.zalrezo.gundam.vip.view.activity.MessageCheckActivity;
import com.zalrezo.gundam.vip.view.activity.MessageNoticeActivity;
import com.zalrezo.gundam.vip.view.activity.VipInstructionsActivity;
import com.zalrezo.gundam.vip.view.activity.VipInsureScheduleActivity;
import com.zalrezo.gundam.vip.view.activity.VipPayRecordsActivity;
import com.zalrezo.gundam.vip.view.widget.ViewPagerAndBottomTabView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Account protection, the registration web page, the message pages and the VIP pages. Their
 * onCreate is hidden, so they open without a layout; what is tested is what their visible code
 * does when the app calls it.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * A plain activity that IntentUtil helpers start from, so its shadow records what each helper
     * started.
     */
    private Activity from() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The title that a screen's action bar shows. */
    private String title(Activity activity) {
        // Needs initActionBar to have run first; before that the custom view is absent and this
        // throws a NullPointerException.
        return ((TextView) activity.getActionBar().getCustomView().findViewById(R.id.actionbar_header_name_tv))
                .getText().toString();
    }

    @Test
    public void accountProtectionShowsItsMessageThenGoesBackToTheVipPage() {
        AccountInsureActivity activity = Robolectric.buildActivity(AccountInsureActivity.class).setup().get();
        // showDialog puts the message into the info view of the latest popup window.
        activity.showDialog("提交成功", false);
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertEquals("提交成功", ((TextView) popup.getContentView().findViewById(R.id.insure_popup_info_tv))
                .getText().toString());

        // Going back opens the main activity on the VIP view.
        activity.finishInsureActivity();
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(VipView.class.getName(), main.getStringExtra(IntentUtil.MAIN_VIEW_CLASS_KEY));
        // Once the page has gone back, closing the message closes the page too.
        popup.getContentView().findViewById(R.id.insure_popup_ok_tv).performClick();
        assertFalse(popup.isShowing());
        assertTrue(activity.isFinishing());

        // a picture that the gallery can't find gives no path
        assertEquals("", activity.getImgPath(new Intent().setData(Uri.parse("content://media/external/images/media/9"))));
    }

    @Test
    public void registrationWebPageSendsTheNewUserToThePhoneLogin() {
        // A RegisterSuccessEvent shows the zccgqdl string as a toast, opens the phone login page
        // with whereToHere 2, and closes the web page.
        LoginRegisterWebActivity activity = Robolectric.buildActivity(LoginRegisterWebActivity.class).setup().get();
        activity.onEventMainThread(new LoginRegisterWebActivity.RegisterSuccessEvent());
        assertEquals(activity.getString(R.string.zccgqdl), ShadowToast.getTextOfLatestToast());
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginPhoneActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(2, login.getIntExtra("whereToHere", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void messagePagesTakeTheMessageAndTheirTitles() {
        // The check page gets a message with a title and an empty CheckContentInfo under the info
        // extra; its bar still shows the message string, not the message's own title.
        MessageNotificationInfo info = new MessageNotificationInfo();
        info.Title = "担保结果";
        info.checkContentInfo = new CheckContentInfo();
        MessageCheckActivity check = Robolectric.buildActivity(MessageCheckActivity.class,
                new Intent().putExtra("info", info)).setup().get();
        check.initActionBar();
        assertEquals(check.getString(R.string.message), title(check));

        // The notice page needs no extra; its bar back button finishes it.
        MessageNoticeActivity notice = Robolectric.buildActivity(MessageNoticeActivity.class).setup().get();
        notice.initActionBar();
        assertEquals("通知", title(notice));
        notice.getActionBar().getCustomView().findViewById(R.id.ab_back_rv).performClick();
        assertTrue(notice.isFinishing());
    }

    @Test
    public void vipPagesOpenFromTheVipPageWithTheirHeadersAndTabs() {
        Activity from = from();
        IntentUtil.toVipInstructionsActivity(from);
        VipInstructionsActivity instructions = Robolectric.buildActivity(VipInstructionsActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        // getTabView tags the tab it makes with the index it was given.
        View tab = instructions.getTabView(2);
        assertEquals(2, tab.getTag());
        // its hidden onCreate sets the layout; with one set, opening VIP goes to the pay page
        FrameLayout root = new FrameLayout(instructions);
        for (int id : new int[]{R.id.back_iv, R.id.open_vip_tv, R.id.pay_record_tv}) {
            TextView button = new TextView(instructions);
            button.setId(id);
            root.addView(button);
        }
        ViewPagerAndBottomTabView pager = new ViewPagerAndBottomTabView(instructions);
        pager.setId(R.id.viewpager_botton_tab_view);
        root.addView(pager);
        instructions.setContentView(root);
        // Opening VIP starts the WeChat pay page with a payUrl ending in &Type=1.
        instructions.findViewById(R.id.open_vip_tv).performClick();
        Intent pay = shadowOf(instructions).getNextStartedActivity();
        assertTrue(pay.getComponent().getClassName().endsWith("WXPayEntryActivity"));
        assertTrue(pay.getStringExtra("payUrl").endsWith("&Type=1"));

        IntentUtil.toVipPayRecordActivity(from);
        VipPayRecordsActivity records = Robolectric.buildActivity(VipPayRecordsActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        // The records page's bar reads 交易明细 once initActionBar has run.
        records.initActionBar();
        assertEquals("交易明细", title(records));

        // The schedule page's bar shows the vip_j string, and its back button finishes it.
        VipInsureScheduleActivity schedule = Robolectric.buildActivity(VipInsureScheduleActivity.class).setup().get();
        schedule.initActionBar();
        assertEquals(schedule.getString(R.string.vip_j), title(schedule));
        schedule.getActionBar().getCustomView().findViewById(R.id.ab_back_rv).performClick();
        assertTrue(schedule.isFinishing());
    }
}
