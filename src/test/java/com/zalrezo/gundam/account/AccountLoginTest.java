/*
 * Drives the sign-in and registration activities under Robolectric against the local backend that
 * Backend.start runs. Each test clicks real views and reads the results from toasts, started
 * intents, LoginManager and RecordLastLoginHelper. A test that talks to the server calls
 * Backend.start first so the app's hosts point at it. It then waits with Backend.await, which
 * idles the main looper, because the answers arrive asynchronously. LoginManager and
 * RecordLastLoginHelper are singletons shared by every test, so assertions read them right after
 * the step that should set them, and one test clears the last-login record before relying on it.
 */
package com.zalrezo.gundam.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zalrezo.gundam.Backend;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.login.LoginChangeActivity;
import com.zalrezo.gundam.activity.login.LoginRegisterActivity;
import com.zalrezo.gundam.activity.login.LoginVerifiActivity;
import com.zalrezo.gundam.activity.login.RecordLastLoginHelper;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.request.LoginRegisterRequestInfo;
import com.zalrezo.gundam.vip.bean.LoginResultV1Info;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.vip.view.widget.AuthCodeView;

import java.util.Collections;

import backend.BackendServer;
import onekey.OneKeyLoginService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Registration by phone: the number page, the code page and its checks, QQ, WeChat, account-name
 * and one-key sign-in from the registration page, and leaving the sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {

    @Test
    public void phoneRegistrationChecksTheCaptchaAndAgreementThenOpensTheCodePage() throws Exception {
        // Starting is idempotent but sets the gundam.backend property on every call, so calling it
        // first in each test keeps the hosts pointed at the one shared server.
        Backend.start();
        // Login type 1 goes in through the login_type_key extra, and the intent check below shows
        // the code page gets the same value back.
        LoginRegisterActivity activity = Robolectric.buildActivity(LoginRegisterActivity.class,
                new Intent().putExtra("login_type_key", 1)).setup().get();
        ((EditText) activity.findViewById(R.id.login_phone_num_et)).setText("13900000009");
        EditText code = (EditText) activity.findViewById(R.id.verifyCodeEdt);
        TextView submit = (TextView) activity.findViewById(R.id.login_submit_tv);

        // A captcha that cannot match is refused locally and before anything else, so the toast is
        // read at once without waiting.
        code.setText("?");
        submit.performClick();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        // The generated captcha typed in lower case gets past the captcha check, so that check
        // ignores case; the next refusal is the unticked agreement, which is checked after the
        // captcha.
        code.setText(((AuthCodeView) activity.findViewById(R.id.verifyCodeTv)).getAuthCode().toLowerCase());
        submit.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("您尚未同意"));

        ((CheckBox) activity.findViewById(R.id.login_register_activity_ckb)).setChecked(true);
        // With both local checks passed, the number goes to the server, and the code page starts
        // only once its answer is handled, hence the wait rather than a direct read.
        submit.performClick();
        assertTrue(Backend.await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        // getNextStartedActivity takes the intent off the queue that peekNextStartedActivity only
        // looked at, so it is read once here and inspected below.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginVerifiActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("login_type_key", 0));
        // The number travels to the code page as a serialized LoginRegisterRequestInfo, keyed by
        // that class's name.
        LoginRegisterRequestInfo info = (LoginRegisterRequestInfo) next
                .getSerializableExtra(LoginRegisterRequestInfo.class.getName());
        assertEquals("13900000009", info.getTel());

        // the account registration takes the captcha and the invite code, each from its own field
        LoginRegisterActivity byInvite = Robolectric.buildActivity(LoginRegisterActivity.class,
                new Intent().putExtra("login_type_key", 1).putExtra("isFengwoLogin", true)).setup().get();
        ((EditText) byInvite.findViewById(R.id.login_phone_num_et)).setText("13900000012");
        ((EditText) byInvite.findViewById(R.id.verifyCodeEdt))
                .setText(((AuthCodeView) byInvite.findViewById(R.id.verifyCodeTv)).getAuthCode());
        ((EditText) byInvite.findViewById(R.id.inviteCode)).setText("F0123456789abcdef0123456789abcdef");
        ((CheckBox) byInvite.findViewById(R.id.login_register_activity_ckb)).setChecked(true);
        // The invite variant needs the same agreement tick and server round trip; here the captcha
        // is typed exactly as generated.
        byInvite.findViewById(R.id.login_submit_tv).performClick();
        assertTrue(Backend.await(() -> shadowOf(byInvite).peekNextStartedActivity() != null));
        assertEquals("13900000012", ((LoginRegisterRequestInfo) shadowOf(byInvite).getNextStartedActivity()
                .getSerializableExtra(LoginRegisterRequestInfo.class.getName())).getTel());
    }

    @Test
    public void aRefusedNumberKeepsTheNumberPageWithTheServersMessage() throws Exception {
        Backend.start();
        LoginRegisterActivity activity = Robolectric.buildActivity(LoginRegisterActivity.class,
                new Intent().putExtra("login_type_key", 1)).setup().get();
        ((EditText) activity.findViewById(R.id.login_phone_num_et)).setText("13800000001");
        ((EditText) activity.findViewById(R.id.verifyCodeEdt))
                .setText(((AuthCodeView) activity.findViewById(R.id.verifyCodeTv)).getAuthCode());
        ((CheckBox) activity.findViewById(R.id.login_register_activity_ckb)).setChecked(true);
        ((TextView) activity.findViewById(R.id.login_submit_tv)).performClick();
        // The refusal comes back as the server's message in a toast, so the wait is on that
        // toast's text.
        assertTrue(Backend.await(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast())));
        // No code page was started for the refused number.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The latest popup window the application recorded is no longer showing once the refusal
        // is handled.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void codePageRejectsAShortPasswordThenRegistersRemembersTheLoginAndCloses() throws Exception {
        Backend.start();
        // The code page is opened directly with the request the number page would send, carrying
        // only the phone number.
        LoginRegisterRequestInfo info = new LoginRegisterRequestInfo();
        info.setTel("13900000010");
        LoginVerifiActivity activity = Robolectric.buildActivity(LoginVerifiActivity.class, new Intent()
                .putExtra("login_type_key", 1).putExtra(LoginRegisterRequestInfo.class.getName(), info)).setup().get();
        ((EditText) activity.findViewById(R.id.login_verifi_num_et)).setText("246810");
        EditText pwd = (EditText) activity.findViewById(R.id.login_verifi_pwd_tv);
        TextView submit = (TextView) activity.findViewById(R.id.login_verifi_submit_tv);

        // A five-character password is refused locally with the new_wrong_input_text string; a
        // toast count of one shows no other toast came before it.
        pwd.setText("12345");
        submit.performClick();
        assertEquals(activity.getString(R.string.new_wrong_input_text), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());

        // An eight-character letters-and-digits password passes, the page submits, and the wait
        // ends when LoginManager holds the new number as its user name.
        pwd.setText("abcdef12");
        submit.performClick();
        assertTrue(Backend.await(() -> "13900000010".equals(LoginManager.getInstance().getUserName())));
        // A finished registration records the last login as type 2, with the phone number as the
        // user name.
        assertEquals(2, RecordLastLoginHelper.getInstance().getLastLoginRequest().getLoginType());
        assertEquals("13900000010", RecordLastLoginHelper.getInstance().getLastLoginRequest().getUserName());
        // The page closes itself after registering.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void codePageShowsTheServersMessageOnAWrongCode() throws Exception {
        Backend.start();
        LoginRegisterRequestInfo info = new LoginRegisterRequestInfo();
        info.setTel("13900000011");
        LoginVerifiActivity activity = Robolectric.buildActivity(LoginVerifiActivity.class, new Intent()
                .putExtra("login_type_key", 1).putExtra(LoginRegisterRequestInfo.class.getName(), info)).setup().get();
        ((EditText) activity.findViewById(R.id.login_verifi_num_et)).setText("000000");
        ((EditText) activity.findViewById(R.id.login_verifi_pwd_tv)).setText("abcdef12");
        ((TextView) activity.findViewById(R.id.login_verifi_submit_tv)).performClick();
        // The code 000000 is refused by the server, so the wait is on the server's message rather
        // than on a local check.
        assertTrue(Backend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void qqAndWeChatSignInTakeTheUserTheShareServiceGaveOtherwiseAsksToRetry() throws Exception {
        Backend.start();
        LoginRegisterActivity activity = Robolectric.buildActivity(LoginRegisterActivity.class,
                new Intent().putExtra("login_type_key", 1)).setup().get();
        // With no QQ user handed to the share service, the click fails at once with the retry
        // toast and the page stays open.
        View qq = activity.findViewById(R.id.login_register_activity_txt_qq_login);
        qq.performClick();
        assertEquals("请稍后重试!", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // The last-login record is cleared so that the type checked below can come only from this
        // QQ sign-in and not from an earlier test.
        RecordLastLoginHelper.getInstance().removeLastLoginRequest();
        // The share service is given a QQ user with uid qq-open-2; the sign-in that follows ends
        // with gamer_two as the user name.
        UMShareAPI.get(activity).setPlatformUser(SHARE_MEDIA.QQ, Collections.singletonMap("uid", "qq-open-2"));
        qq.performClick();
        // A successful QQ sign-in finishes the page and records last-login type 3.
        assertTrue(Backend.await(activity::isFinishing));
        assertEquals("gamer_two", LoginManager.getInstance().getUserName());
        assertEquals(3, RecordLastLoginHelper.getInstance().getLastLoginRequest().getLoginType());

        // A fresh page is built because the first one has finished; a WeChat sign-in on it records
        // type 4.
        LoginRegisterActivity again = Robolectric.buildActivity(LoginRegisterActivity.class,
                new Intent().putExtra("login_type_key", 1)).setup().get();
        UMShareAPI.get(again).setPlatformUser(SHARE_MEDIA.WEIXIN, Collections.singletonMap("uid", "wx-open-2"));
        again.findViewById(R.id.login_register_activity_txt_wx_login).performClick();
        assertTrue(Backend.await(again::isFinishing));
        assertEquals(4, RecordLastLoginHelper.getInstance().getLastLoginRequest().getLoginType());

        // an account-name sign-in, which the phone sign-in page doesn't show, keeps the last one
        LoginRegisterActivity byName = Robolectric.buildActivity(LoginRegisterActivity.class,
                new Intent().putExtra("login_type_key", 1)).setup().get();
        ((EditText) byName.findViewById(R.id.verifyCodeEdt)).setText("13800000001");
        // The account name goes into verifyCodeEdt, the field this page's fengwoLogin click reads;
        // that sign-in succeeds but leaves the type-4 record untouched.
        byName.findViewById(R.id.fengwoLogin).performClick();
        assertTrue(Backend.await(() -> "13800000001".equals(LoginManager.getInstance().getUserName())));
        assertEquals(4, RecordLastLoginHelper.getInstance().getLastLoginRequest().getLoginType());
    }

    @Test
    public void oneKeySignInTakesTheOperatorsTokenOtherwiseAsksToRetry() throws Exception {
        Backend.start();
        LoginRegisterActivity activity = Robolectric.buildActivity(LoginRegisterActivity.class,
                new Intent().putExtra("login_type_key", 1)).setup().get();
        // Without an operator token, the one-key click fails at once with the retry toast.
        View oneKey = activity.findViewById(R.id.one_key_login);
        oneKey.performClick();
        assertEquals("请稍后重试!", ShadowToast.getTextOfLatestToast());

        // A token the backend does not know brings back the server's wrong-account message, and
        // the page stays open so the user can try again from it.
        OneKeyLoginService.getInstance().handToken("CM", "onekey-token-unknown");
        oneKey.performClick();
        assertTrue(Backend.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(activity.isFinishing());

        // A known token for the CM operator signs in as 13800000001 and finishes the page.
        OneKeyLoginService.getInstance().handToken("CM", "onekey-token-1");
        oneKey.performClick();
        assertTrue(Backend.await(activity::isFinishing));
        assertEquals("13800000001", LoginManager.getInstance().getUserName());
    }

    @Test
    public void aUserRefreshAskedBeforeAnotherSignInKeepsTheNewUser() throws Exception {
        // The returned server object is used below only as a lock.
        BackendServer server = Backend.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoginResultV1Info first = new LoginResultV1Info();
        first.UserId = 10001;
        LoginManager.getInstance().registerSuccess(activity, first);
        // Both calls run while the test holds the server object's monitor, so the refresh for user
        // 10001 is requested before user 10002 signs in; the check then shows that the refresh
        // answer does not replace the newer user.
        synchronized (server) {
            LoginManager.getInstance().updateUserInfo();
            LoginResultV1Info second = new LoginResultV1Info();
            second.UserId = 10002;
            LoginManager.getInstance().registerSuccess(activity, second);
        }
        // The pause and the looper idle give the refresh answer time to arrive and be handled
        // before the uid is read.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10002, LoginManager.getInstance().getUid());
    }

    @Test
    public void leavingTheReloginPageGoesWhereItsModeSays() {
        // Mode 3 in login_change_type_key sends back to the main activity showing the app market
        // view, and the page closes.
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(),
                LoginChangeActivity.class.getName()).putExtra("login_change_type_key", 3);
        LoginChangeActivity activity = Robolectric.buildActivity(LoginChangeActivity.class, intent).setup().get();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.zalrezo.gundam.activity.GunDamMainActivity", main.getComponent().getClassName());
        assertEquals("com.zalrezo.gundam.fengwo.appmarket.view.AppMarketView",
                main.getStringExtra(IntentUtil.MAIN_VIEW_CLASS_KEY));
        assertTrue(activity.isFinishing());

        // Without a mode extra, back only closes the page and starts nothing.
        LoginChangeActivity plain = Robolectric.buildActivity(LoginChangeActivity.class).setup().get();
        plain.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(shadowOf(plain).getNextStartedActivity());
        assertTrue(plain.isFinishing());
    }
}
