/*
 * Covers four screens, one test each. These are the voucher list signed out and signed in, the
 * general web page opened through its static starter, the notification landing page with its error
 * and result states, and the help page's cache clearing. Only the voucher test starts the test
 * backend. The web tests read the URL a WebView last loaded from its Robolectric shadow, so no
 * page is fetched.
 */
package com.zalrezo.gundam.hook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zalrezo.gundam.Backend;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.ui.activity.MyGameVoucherActivity;
import com.zalrezo.gundam.fengwo.ui.activity.OtherWebViewActivity;
import com.zalrezo.gundam.fengwo.ui.activity.UMengNotifyActivity;
import com.zalrezo.gundam.fengwo.ui.activity.WebViewHelpActivity;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.vip.bean.LoginResultV1Info;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class WebAndVoucherScreensTest {

    @Test
    public void vouchersListOnlyTheUsersOwnAndBackCloses() throws Exception {
        Backend.start();
        // signed out: the manager outlives earlier tests' sign-ins, this test's preferences don't
        Field manager = LoginManager.class.getDeclaredField("instance");
        // The private static field is nulled by reflection. Its name must match the field in
        // LoginManager, or getDeclaredField throws NoSuchFieldException before the test starts.
        manager.setAccessible(true);
        manager.set(null, null);
        final MyGameVoucherActivity out = Robolectric.buildActivity(MyGameVoucherActivity.class).setup().get();
        assertTrue(Backend.await(() -> Views.hasText(out.findViewById(R.id.myGameVoucherListView),
                out.getString(R.string.hook_load_empty))));

        LoginResultV1Info user = new LoginResultV1Info();
        user.UserId = 10002;
        // Signs in user 10002 by calling registerSuccess with a null first argument. The list must
        // then show the voucher title formatted with 农场时光 and 5, and not the one formatted with
        // 龙之突袭 and 10.
        LoginManager.getInstance().registerSuccess(null, user);
        final MyGameVoucherActivity a = Robolectric.buildActivity(MyGameVoucherActivity.class).setup().get();
        final View list = a.findViewById(R.id.myGameVoucherListView);
        assertTrue(Backend.await(() -> Views.hasText(list, a.getString(R.string.hook_voucher_title, "农场时光", "5"))));
        assertFalse(Views.hasText(list, a.getString(R.string.hook_voucher_title, "龙之突袭", "10")));
        // The back button only has to finish the activity; isFinishing turns true even though the
        // activity is never destroyed here.
        a.findViewById(R.id.btn_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void otherWebViewLoadsTheGivenPage() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The starter sends its Intent from the given activity, so the started Intent is read from
        // that activity's shadow and used to build the web screen.
        OtherWebViewActivity.toOtherWebViewActivity(from, "http://help.example/");
        Intent intent = shadowOf(from).getNextStartedActivity();
        OtherWebViewActivity a = Robolectric.buildActivity(OtherWebViewActivity.class, intent).setup().get();
        // The WebView is taken as the first child of ll_root, so anything placed before it in that
        // layout would break this cast.
        WebView web = (WebView) ((ViewGroup) a.findViewById(R.id.ll_root)).getChildAt(0);
        assertEquals("http://help.example/", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void notificationLandingLoadsItsUrlAndShowsItsStates() {
        UMengNotifyActivity a = Robolectric.buildActivity(UMengNotifyActivity.class, new Intent()
                .putExtra("title", "Notice").putExtra("url", "http://app.example/notice")).setup().get();
        WebView web = (WebView) a.findViewById(R.id.oneKeyHookWebView);
        assertEquals("http://app.example/notice", shadowOf(web).getLastLoadedUrl());
        // showErrorView and showResultView are called directly. The error view must replace the
        // WebView, and after a tap on the retry text the result view must bring the WebView back.
        a.showErrorView();
        assertEquals(android.view.View.VISIBLE, a.findViewById(R.id.relativeErrorView).getVisibility());
        assertEquals(android.view.View.GONE, web.getVisibility());
        a.findViewById(R.id.load_error_click_tv).performClick();
        a.showResultView();
        assertEquals(android.view.View.VISIBLE, web.getVisibility());
    }

    @Test
    public void helpPageClearsItsWebCache() {
        WebViewHelpActivity a = Robolectric.buildActivity(WebViewHelpActivity.class).setup().get();
        // A webcache2 folder is created under the files directory first, so mkdirs must succeed on
        // a fresh directory. clearWebViewCache must then remove it, contents and all.
        java.io.File cache = new java.io.File(a.getFilesDir(), "webcache2");
        assertTrue(cache.mkdirs());
        a.clearWebViewCache();
        assertTrue(!cache.exists());
    }
}
