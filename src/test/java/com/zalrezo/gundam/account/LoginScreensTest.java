/*
 * Robolectric tests for the login activities: the back key on the login home and phone login
 * pages, a phone login against the test backend, and the forgotten-password and re-login pages
 * closing on a login event. The tests share static state: IntentUtil's mLoginStatus and
 * mLoginSuccessIsToIndexView flags and the LoginManager and RecordLastLoginHelper singletons. Each
 * test sets the flags it asserts on before acting, so a value left by an earlier test cannot make
 * an assertion pass. phoneIntent produces the launch intent the app itself builds, so the phone
 * page sees the same extras as in real use.
 */
package com.zalrezo.gundam.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.zalrezo.gundam.Backend;
import com.zalrezo.gundam.activity.login.LoginChangeActivity;
import com.zalrezo.gundam.activity.login.LoginForgetActivity;
import com.zalrezo.gundam.activity.login.LoginMainActivity;
import com.zalrezo.gundam.activity.login.LoginPhoneActivity;
import com.zalrezo.gundam.activity.login.RecordLastLoginHelper;
import com.zalrezo.gundam.fengwo.rootview.FreeRootView;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.view.index.IndexListView;
import com.zalrezo.gundam.vip.event.VipEvent;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The login home, phone login, forgotten password and re-login pages. Their onCreate is hidden,
 * so they open without a layout; what is tested is what their visible code does.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {

    /**
     * A single key-down event for back, reused by every onKeyDown call; the keycode is also passed
     * on its own as the first argument.
     */
    private static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

    /** The intent that the app's own IntentUtil.toLoginPhoneActivity sends. */
    private Intent phoneIntent() {
        // A plain host activity gives IntentUtil a context, and Robolectric records the intents
        // started from it.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The login type 2 given here is what the success test later reads back from the recorded
        // last login request.
        IntentUtil.toLoginPhoneActivity(from, 2);
        // getNextStartedActivity removes the intent from the shadow's queue, so each call to
        // phoneIntent uses a fresh host.
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void loginHomeBackOnReLoginReturnsToTheIndexList() {
        // The class name is set against the application context so the intent targets
        // LoginMainActivity, and login_change_type_key 1 selects the re-login case that back
        // handles.
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(),
                LoginMainActivity.class.getName()).putExtra("login_change_type_key", 1);
        LoginMainActivity activity = Robolectric.buildActivity(LoginMainActivity.class, intent).setup().get();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        Intent main = shadowOf(activity).getNextStartedActivity();
        // The main screen learns which view to show from the MAIN_VIEW_CLASS_KEY extra, so
        // checking that extra checks where back leads.
        assertEquals(IndexListView.class.getName(), main.getStringExtra(IntentUtil.MAIN_VIEW_CLASS_KEY));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void phoneLoginSignsInAtTheBackendAndClosesOnlyOnSuccess() throws Exception {
        // The backend must be running before the page is built, because loginPhoneStart sends its
        // request straight away.
        Backend.start();
        final LoginPhoneActivity activity = Robolectric.buildActivity(LoginPhoneActivity.class, phoneIntent())
                .setup().get();
        // The hidden onCreate registers the page (onDestroy unregisters it); submit signs in so.
        EventBus.getDefault().register(activity);
        try {
            // Clearing any last login left by another test means the null check after the failed
            // attempt proves the failure recorded nothing.
            RecordLastLoginHelper.getInstance().removeLastLoginRequest();
            LoginManager.getInstance().loginPhoneStart(activity, "13800000001", "wrong01", null,
                    "https://api-two.example/api/LoginV1?");
            // The login answers asynchronously, so await polls until the backend's error message
            // shows up as the latest toast.
            assertTrue(Backend.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast())));
            assertFalse(activity.isFinishing());
            assertNull(RecordLastLoginHelper.getInstance().getLastLoginRequest());

            // Resetting the flag first means the assertion after the second attempt shows this
            // login set it.
            IntentUtil.mLoginStatus = false;
            LoginManager.getInstance().loginPhoneStart(activity, "13800000001", "secret01", null,
                    "https://api-two.example/api/LoginV1?");
            // The page finishes only on a successful login, so waiting for isFinishing also waits
            // for the login result.
            assertTrue(Backend.await(activity::isFinishing));
            assertTrue(IntentUtil.mLoginStatus);
            assertEquals("13800000001", LoginManager.getInstance().getUserName());
            assertEquals(2, RecordLastLoginHelper.getInstance().getLastLoginRequest().getLoginType());
        } finally {
            // Unregistering in finally keeps this activity off the default bus for later tests,
            // even when an assertion fails.
            EventBus.getDefault().unregister(activity);
        }
    }

    @Test
    public void phoneLoginBackReturnsToTheLastHookPageOrOnlyCloses() {
        // Stores 2 under the Get_YDL preference key; with that value, back starts the main screen
        // on FreeRootView instead of only closing.
        SharepreferenceUtils.setSharePreferencesToInt(MyValues.getInstance().Get_YDL, 2);
        LoginPhoneActivity activity = Robolectric.buildActivity(LoginPhoneActivity.class, phoneIntent()).setup().get();
        // A true return from onKeyDown means the page consumed the key.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(FreeRootView.class.getName(), main.getStringExtra(IntentUtil.MAIN_VIEW_CLASS_KEY));
        // Exactly one broadcast with the INDEX_EXIT_USER_RECEIVER action must have been sent, not
        // merely at least one.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> MyValues.getInstance().INDEX_EXIT_USER_RECEIVER.equals(i.getAction())).count());
        assertTrue(activity.isFinishing());

        // Opened for a purchase: back only closes, and the next login page goes home again.
        IntentUtil.mLoginSuccessIsToIndexView = false;
        LoginPhoneActivity plain = Robolectric.buildActivity(LoginPhoneActivity.class, phoneIntent()).setup().get();
        plain.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        // No intent was started, so back did nothing but finish.
        assertNull(shadowOf(plain).getNextStartedActivity());
        assertTrue(plain.isFinishing());
        assertTrue(IntentUtil.mLoginSuccessIsToIndexView);
    }

    @Test
    public void forgottenPasswordAndReLoginPagesCloseOnceSignedIn() {
        // This intent names no component; it only carries login_type_key 2 for the page to read.
        LoginForgetActivity forget = Robolectric.buildActivity(LoginForgetActivity.class,
                new Intent().putExtra("login_type_key", 2)).setup().get();
        LoginChangeActivity change = Robolectric.buildActivity(LoginChangeActivity.class).setup().get();
        IntentUtil.mLoginStatus = false;
        // Status 3 must neither close a page nor set the login flag; only status 1 does both, as
        // the next steps show.
        forget.onEventMainThread(new VipEvent.LoginStatueEvent(null, 3));
        change.onEventMainThread(new VipEvent.LoginStatueEvent(null, 3));
        assertFalse(forget.isFinishing() || change.isFinishing() || IntentUtil.mLoginStatus);

        forget.onEventMainThread(new VipEvent.LoginStatueEvent(null, 1));
        assertTrue(forget.isFinishing() && IntentUtil.mLoginStatus);
        // Reset between the two pages so the second assertion measures only what the re-login page
        // did.
        IntentUtil.mLoginStatus = false;
        change.onEventMainThread(new VipEvent.LoginStatueEvent(null, 1));
        assertTrue(change.isFinishing() && IntentUtil.mLoginStatus);
    }
}
