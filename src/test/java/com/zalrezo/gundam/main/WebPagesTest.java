/*
 * Exercises the app's web screens under Robolectric, where a WebView loads nothing. Assertions
 * therefore read the shadow's last loaded URL, its registered JavaScript interfaces and its
 * WebViewClient instead of page content. Screens are opened the way the app opens them, through
 * IntentUtil helpers, and started() reads the resulting intent back from the application shadow.
 * The private webView field is read by reflection, and the client's callbacks are invoked by hand
 * to step through page start, finish and error. Two tests also drive timing and services: the
 * welcome page's delayed finish through the main looper, and the summer page's service start.
 */
package com.zalrezo.gundam.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.Html5PageActivity;
import com.zalrezo.gundam.activity.SafetyWebviewActivity;
import com.zalrezo.gundam.activity.SimpleWebViewActivity;
import com.zalrezo.gundam.activity.SummerWebActivity;
import com.zalrezo.gundam.activity.SummerWebOfWelcomePageActivity;
import com.zalrezo.gundam.model.AdResultInfoItem;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.view.HTML5PageWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

/** The web pages open the page they are given (a WebView under Robolectric loads nothing). */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /**
     * IntentUtil starts screens from the application context, so the intent is taken from the
     * application's shadow rather than an activity's. Each call consumes one started intent.
     */
    private static Intent started() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The page's web view; the loading view stands in its place until the page is restored. */
    private static WebView webView(android.app.Activity activity) throws Exception {
        // getDeclaredField looks only at the activity's own class, so the screen class itself must
        // declare a field named webView.
        Field field = activity.getClass().getDeclaredField("webView");
        field.setAccessible(true);
        return (WebView) field.get(activity);
    }

    @Test
    public void simplePageShowsTitleAndUrlAndBackCloses() throws Exception {
        // Goes through IntentUtil so the intent carries the url and title extras under the keys
        // the screen reads.
        IntentUtil.toSimpleWebViewActivity(RuntimeEnvironment.getApplication(), "http://help.example/guide", "Guide");
        SimpleWebViewActivity page = Robolectric.buildActivity(SimpleWebViewActivity.class, started()).setup().get();
        WebView web = webView(page);
        assertEquals("http://help.example/guide", shadowOf(web).getLastLoadedUrl());
        assertEquals("Guide", ((TextView) page.findViewById(R.id.titleTextView)).getText().toString());
        // the app's page has the bridges; another site opens in the browser, away from them
        assertNotNull(shadowOf(web).getJavascriptInterface("JsCallAndroid"));
        WebViewClient client = shadowOf(web).getWebViewClient();
        // false lets the WebView keep navigating on the app's own host. true means the screen
        // handled the url itself by starting the browser intent that is read next.
        assertFalse(client.shouldOverrideUrlLoading(web, "http://help.example/next"));
        assertTrue(client.shouldOverrideUrlLoading(web, "https://other.test/page"));
        Intent browser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://other.test/page", browser.getDataString());
        page.findViewById(R.id.backBtn).performClick();
        assertTrue(page.isFinishing());

        // another site's page gets no bridges
        IntentUtil.toSimpleWebViewActivity(RuntimeEnvironment.getApplication(), "https://other.test/guide", "Guide");
        SimpleWebViewActivity other = Robolectric.buildActivity(SimpleWebViewActivity.class, started()).setup().get();
        // A page from another host gets neither bridge, so both interface lookups give null.
        assertNull(shadowOf(webView(other)).getJavascriptInterface("JsCallAndroid"));
        assertNull(shadowOf(webView(other)).getJavascriptInterface("VipPayJsCallAndroid"));
    }

    /** The safety page shows its web view once the page finishes, the failed view after an error. */
    @Test
    public void safetyPageLoadsItsUrlAndShowsFailure() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SafetyWebviewActivity.class)
                .putExtra("url", "https://safety.example/check").putExtra("title", "Safety");
        SafetyWebviewActivity page = Robolectric.buildActivity(SafetyWebviewActivity.class, intent).setup().get();
        WebView web = webView(page);
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertEquals("https://safety.example/check", shadowOf(web).getLastLoadedUrl());
        assertTrue(client.shouldOverrideUrlLoading(web, "https://other.test/check"));
        assertEquals("Safety", ((TextView) page.findViewById(R.id.titleTextView)).getText().toString());
        // Until the page finishes, the web view is out of the layout, so a lookup by its id finds
        // nothing.
        assertNull(page.findViewById(R.id.webView));

        // The callbacks are called directly in start-then-finish order, since no real loading
        // happens.
        client.onPageStarted(web, "https://safety.example/check", null);
        client.onPageFinished(web, "https://safety.example/check");
        assertSame(web, page.findViewById(R.id.webView));

        client.onPageStarted(web, "https://safety.example/check", null);
        // An error between start and finish keeps the failed view in place even after finish runs,
        // so finish alone does not bring the web view back.
        client.onReceivedError(web, -2, "offline", "https://safety.example/check");
        client.onPageFinished(web, "https://safety.example/check");
        assertNull(page.findViewById(R.id.webView));

        page.findViewById(R.id.backBtn).performClick();
        assertTrue(page.isFinishing());
    }

    /**
     * An ad's page gets the user's fields after "?&". The web view is made by the screen's hidden
     * onCreate, so the test hands it one through the public field.
     */
    @Test
    public void html5PageLoadsTheAdsUrlWithTheUser() {
        AdResultInfoItem ad = new Gson().fromJson(
                "{\"AdName\":\"高达周\",\"AdUrl\":\"http://ad.example/9001\"}", AdResultInfoItem.class);
        // toTemporary starts the ad screen, and its intent is then read back with started().
        IntentUtil.toTemporary(RuntimeEnvironment.getApplication(), ad, 1);
        Intent intent = started();
        ActivityController<Html5PageActivity> controller = Robolectric.buildActivity(Html5PageActivity.class, intent).create();
        Html5PageActivity page = controller.get();
        page.mWebView = new HTML5PageWebView(page);
        // The intent is delivered again after the field is set, so the screen loads the ad's url
        // into that web view.
        controller.newIntent(intent);
        String url = shadowOf((WebView) page.mWebView).getLastLoadedUrl();
        // The url must be the ad's own url, then "?&", then the user's fields with UserId among
        // them. Passing the url as the message shows what was loaded if the check fails.
        assertTrue(url, url.startsWith("http://ad.example/9001?&"));
        assertTrue(url, url.contains("UserId="));
    }

    @Test
    public void welcomePageLeavesShortlyAfterExit() {
        SummerWebOfWelcomePageActivity page = Robolectric.buildActivity(SummerWebOfWelcomePageActivity.class).create().get();
        // exit() schedules the finish on the main looper instead of finishing at once, so the page
        // is still open right after the call.
        page.exit();
        assertFalse(page.isFinishing());
        // Advancing the paused main looper by 100 ms runs the delayed finish.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(page.isFinishing());
    }

    /** The summer page's own page comes from its hidden onCreate; resuming asks the script service. */
    @Test
    public void summerPageResumesTheScriptServiceAndClosesOnSignIn() {
        // setup() runs through resume, which is where the screen starts the script service read
        // next.
        SummerWebActivity page = Robolectric.buildActivity(SummerWebActivity.class).setup().get();
        Intent service = shadowOf(page).getNextStartedService();
        assertEquals("com.zalrezo.mobileanjian.ipc.IpcService", service.getComponent().getClassName());
        // The service is asked with type 2. getIntExtra's default of 0 would show a missing extra.
        assertEquals(2, service.getIntExtra("type", 0));
        // The screen records its own class in the static IntentUtil.homeResutClass, which is
        // shared across tests.
        assertSame(SummerWebActivity.class, IntentUtil.homeResutClass);
        // isLogin(), the sign-in callback, closes the page.
        page.isLogin();
        assertTrue(page.isFinishing());
    }
}
