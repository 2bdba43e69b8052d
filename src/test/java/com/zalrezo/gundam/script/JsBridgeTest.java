/*
 * Calls JsCallAndroid's methods directly, as page script would, after opening
 * SimpleWebViewActivity on an app page through IntentUtil. openPage gives the screen a layout with
 * the ids its initView looks up and returns the bridge registered on that web view. It also keeps
 * the screen in a field, so nextScreen() can read what each bridge call started. The tests cover
 * stored values and opened screens; uploads, downloads and signed requests recorded by the Backend
 * server; and behaviour that depends on sign-in state, the tapped button and the current screen.
 */
package com.zalrezo.gundam.script;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalrezo.gundam.Backend;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.SimpleWebViewActivity;
import com.zalrezo.gundam.download.DownloadStatueEnum;
import com.zalrezo.gundam.fengwo.ui.widget.ObservableWebView;
import com.zalrezo.gundam.js.JsCallAndroid;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.pay.VipPayJsCallAndroid;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.List;

/** The JavaScript bridge, called as a page loaded in the app's web screen calls it. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {
    /**
     * An app-hosted page, so the screen registers the bridge for it.
     */
    private static final String PAGE = "http://act.gamehub.example/act/7";
    private SimpleWebViewActivity screen;

    /** Opens the page as the app does and gives back the bridge the screen registered for it. */
    private JsCallAndroid openPage() {
        // A plain activity makes the call, so the started intent can be read back from its shadow.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        IntentUtil.toSimpleWebViewActivity(from, PAGE, "活动");
        Intent intent = shadowOf(from).getNextStartedActivity();
        screen = Robolectric.buildActivity(SimpleWebViewActivity.class, intent).setup().get();
        // its onCreate sets no layout; setting one runs its initView, which registers the bridge
        LinearLayout root = new LinearLayout(screen);
        add(root, new ImageView(screen), R.id.backBtn);
        add(root, new TextView(screen), R.id.titleTextView);
        ObservableWebView web = new ObservableWebView(screen);
        add(root, web, R.id.webView);
        // Each view must carry its id before this call, because initView looks the views up while
        // it runs.
        screen.setContentView(root);
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        return (JsCallAndroid) shadowOf(web).getJavascriptInterface(JsCallAndroid.JS_CALL_ANDROID);
    }

    private static void add(LinearLayout root, android.view.View v, int id) {
        v.setId(id);
        root.addView(v);
    }

    private Intent nextScreen() {
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void pageCallsKeepValuesAndOpenScreens() {
        JsCallAndroid js = openPage();
        assertEquals(1, js.isComeFromFengWo());
        js.saveJson("hook_cfg", "{\"a\":1}");
        // A value saved under a key is read back unchanged.
        assertEquals("{\"a\":1}", js.getJson("hook_cfg"));
        js.saveStringToClipboard("account-1");
        assertEquals("account-1", js.getStringFromClipboard());

        // This sets static fields on JsCallAndroid and VipPayJsCallAndroid, which outlive the test
        // and are seen by later tests.
        js.setCancelPayDialog(true, "http://pay.example/cancel", 2);
        assertTrue(JsCallAndroid.isShowCancelPayDialog);
        assertEquals(2, VipPayJsCallAndroid.showType);

        // Type 1 hands the url to an outside app through a VIEW intent.
        js.actOpenUrlPage("http://www.gamehub.example/", "官网", 1);
        assertEquals(Intent.ACTION_VIEW, nextScreen().getAction());
        // Type 2 opens the in-app Html5PageActivity and passes the 2 on as its fromWhere extra.
        js.actOpenUrlPage("http://act.gamehub.example/ad/3", "活动", 2);
        Intent page = nextScreen();
        assertTrue(page.getComponent().getClassName().endsWith("Html5PageActivity"));
        assertEquals(2, page.getIntExtra("fromWhere", 0));
        // The game id arrives as the string "42" and leaves as the long extra gameId.
        js.toYDLOrderPage(1, "42", "3");
        assertEquals(42L, nextScreen().getLongExtra("gameId", 0));

        js.closeActivity();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void uploadDownloadAndSignedRequestReachTheServer() throws Exception {
        BackendServer server = Backend.start();
        // uploads is the server's live array, so it grows as the route records. Its size is taken
        // first because earlier tests may have added to it.
        final JsonArray uploads = server.data("bridge").getAsJsonArray("uploads");
        final int uploaded = uploads.size();
        final JsCallAndroid js = openPage();
        js.toUpImage();
        // toUpImage shows a chooser dialog. Item 0 is picked once it appears, and the upload is
        // then awaited on the server.
        assertTrue(Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertTrue(Backend.await(() -> uploads.size() == uploaded + 1));

        JsonObject size = new JsonObject();
        size.addProperty("size", 3000);
        // Registers a 3000-byte apk under the package name so the server's download route has a
        // file to serve.
        server.data("framework").getAsJsonObject("apks").add("com.page.game", size);
        final String apk = "http://app.gamehub.example/api/DownLoadApk?PackName=com.page.game";
        js.download("com.page.game", apk);
        // The download finishes off the main thread, and the status reads INSTALL once the file is
        // in place.
        assertTrue(Backend.await(() -> js.downloadStatue("com.page.game", apk) == DownloadStatueEnum.INSTALL));

        // Only a SummerWebActivity takes the answer, so the main looper stays still from here on.
        final JsonArray done = server.data("bridge").getAsJsonArray("webRequests");
        final int before = done.size();
        // a host of the page's choosing gets neither the user nor the sign
        js.requestService(server.url() + "/app.gamehub.example/api/WebRequest", "OrderID=4");
        js.requestService("http://app.gamehub.example/api/WebRequest", "OrderID=5&Page=2");
        js.requestService("http://app.gamehub.example/api/WebRequest", "OrderID=6");
        // Polls for up to 10 seconds by sleeping, since the main looper is not run. Then it waits
        // 200 ms more, so a late extra request would still be counted.
        long end = System.currentTimeMillis() + 10000;
        while (done.size() == before && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        Thread.sleep(200);
        // the route keeps only requests whose sign holds; the second waits for the first's answer
        assertEquals(before + 1, done.size());
        JsonObject sent = done.get(before).getAsJsonObject();
        assertEquals("5", sent.get("OrderID").getAsString());
        assertTrue(sent.has("UserID") && sent.has("R"));
    }

    @Test
    public void callsActByLoginStateButtonAndScreen() throws Exception {
        // signed out: the manager outlives earlier tests' sign-ins, this test's preferences don't
        Field manager = LoginManager.class.getDeclaredField("instance");
        manager.setAccessible(true);
        manager.set(null, null);
        JsCallAndroid js = openPage();
        js.isLogin();
        // When signed out, isLogin opens the login screen.
        assertTrue(nextScreen().getComponent().getClassName().endsWith("LoginChangeActivity"));

        js.cloudCenterUMCount("立即充值");
        js.cloudCenterUMCount("其他");
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The two calls give the last two broadcasts. "立即充值" maps to the pay event id, and any
        // other label maps to an empty id.
        assertEquals("YGJ_EVENT_CLOUD_CENTER_PAY", sent.get(sent.size() - 2).getStringExtra("event_id"));
        assertEquals("", sent.get(sent.size() - 1).getStringExtra("event_id"));

        // only the hook feedback screen closes on a feedback's success
        js.hookFeedBackSuccess();
        assertFalse(screen.isFinishing());
    }
}
