/*
 * Opens hook screens from the Intents that IntentUtil builds and checks what each one does without
 * a layout of its own: action bar clicks, the back key, a new Intent loading another page, and the
 * JavaScript bridge closing the feedback page. open resolves an Intent against the manifest and
 * builds the named activity with it. clicked makes a bare view that only carries an id, so onClick
 * handlers that switch on the id can be called directly. When a screen has to find views, the test
 * builds those views with the ids the screen looks up and sets them as its content.
 */
package com.zalrezo.gundam.hook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.ui.activity.AssistantLibActivity;
import com.zalrezo.gundam.fengwo.ui.activity.HookDetailActivity;
import com.zalrezo.gundam.fengwo.ui.activity.HookSuggestFeedBackActivity;
import com.zalrezo.gundam.fengwo.ui.activity.MatchingLocalGameActivity;
import com.zalrezo.gundam.fengwo.ui.widget.ObservableWebView;
import com.zalrezo.gundam.fengwo.ui.widget.YDLhookView;
import com.zalrezo.gundam.fengwoscript.ui.local.LocalDefaultSwipeRefreshLayout;
import com.zalrezo.gundam.js.JsCallAndroid;
import com.zalrezo.gundam.utils.IntentUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The hook screens whose onCreate is hidden: they get no layout, so only their visible parts
 * run, as the app reaches them (its Intents, the action bar's clicks, the back key).
 */
@RunWith(RobolectricTestRunner.class)
public class HookScreensTest {

    private static Activity from() {
        // A plain activity used only as the context the screens are started from; its shadow
        // records the Intents IntentUtil starts.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws Exception {
        // Fails here if no manifest entry matches the Intent, before the class is loaded by name.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        // The cast is unchecked, so the caller's target type has to match the class the Intent
        // names.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static View clicked(Activity a, int id) {
        // The view is never attached to anything; only its id matters to the handler.
        View v = new View(a);
        v.setId(id);
        return v;
    }

    @Test
    public void libraryAndMatchingActionBarsOpenFeedbackOrClose() throws Exception {
        Activity f = from();
        IntentUtil.toAssistantLibActivity(f);
        AssistantLibActivity lib = open(shadowOf(f).getNextStartedActivity());
        lib.onClick(clicked(lib, R.id.actionbar_header_right_btn1));
        Intent feedback = shadowOf(lib).getNextStartedActivity();
        // The feedback screen gets the feedback title string resource as its title extra.
        assertEquals(lib.getString(R.string.fw_headtext_feekback), feedback.getStringExtra("feedbackTitle"));
        lib.onClick(clicked(lib, R.id.ab_back_rv));
        assertTrue(lib.isFinishing());

        MatchingLocalGameActivity match = Robolectric.buildActivity(MatchingLocalGameActivity.class).setup().get();
        match.onClick(clicked(match, R.id.actionbar_header_right_btn1));
        assertNotNull(shadowOf(match).getNextStartedActivity().getStringExtra("feedbackTitle"));
        match.onClick(clicked(match, R.id.ab_back_rv));
        assertTrue(match.isFinishing());
    }

    @Test
    public void hookDetailBackReturnsToTheHookPage() throws Exception {
        Activity f = from();
        IntentUtil.toHookDetailActivity(f, "http://app.example/hook", "Hook");
        ActivityController<HookDetailActivity> c = Robolectric.buildActivity(HookDetailActivity.class,
                shadowOf(f).getNextStartedActivity()).setup();
        HookDetailActivity a = c.get();
        // its onCreate sets no layout; setting one runs its initView; a new Intent loads its page
        ObservableWebView web = new ObservableWebView(a);
        web.setId(R.id.webView);
        LocalDefaultSwipeRefreshLayout refresh = new LocalDefaultSwipeRefreshLayout(a);
        refresh.setId(R.id.swipeRefreshLayout);
        refresh.addView(web);
        a.setContentView(refresh);
        IntentUtil.toHookDetailActivity(f, "http://app.example/hook/2", "Hook 2");
        // Delivering a second Intent through the controller runs onNewIntent, which has to load
        // the new URL in the same web view.
        c.newIntent(shadowOf(f).getNextStartedActivity());
        assertEquals("http://app.example/hook/2", shadowOf(web).getLastLoadedUrl());
        // true means the client handles a link to another host itself instead of letting the web
        // view load it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://other.test/hook"));
        a.onBackPressed();
        assertTrue(a.isFinishing());
        Intent main = shadowOf(a).getNextStartedActivity();
        // Back starts the main screen with YDLhookView named as the view to show, as well as
        // finishing this page.
        assertEquals(YDLhookView.class.getName(), main.getStringExtra(IntentUtil.MAIN_VIEW_CLASS_KEY));
    }

    @Test
    public void aSentFeedbackPageClosesThroughTheBridge() throws Exception {
        Activity f = from();
        IntentUtil.toHookChooseGame(f, "http://app.example/feedback?id=1");
        HookSuggestFeedBackActivity page = open(shadowOf(f).getNextStartedActivity());
        // its onCreate sets no layout; setting one runs its initView, which sets the web view up
        WebView web = new WebView(page);
        web.setId(R.id.activity_hook_suggest_feedback_web);
        FrameLayout root = new FrameLayout(page);
        root.addView(web);
        page.setContentView(root);
        // The object registered under JS_CALL_ANDROID is called directly, as page script would
        // call it.
        JsCallAndroid js = (JsCallAndroid) shadowOf(web).getJavascriptInterface(JsCallAndroid.JS_CALL_ANDROID);
        js.hookFeedBackSuccess();
        assertTrue(page.isFinishing());
    }

    @Test
    public void hiddenScreensStartFromTheAppsIntentsAndClose() throws Exception {
        Activity f = from();
        IntentUtil.toHookNextDetailActivity(f, "http://app.example/next", "Next");
        IntentUtil.toHookNextDetailImgShowActivity(f, "http://app.example/shot.png", 90);
        IntentUtil.toHookChooseGame(f, "http://app.example/feedback?id=1");
        IntentUtil.toOneKeyHookActivity(f, "http://app.example/onekey");
        IntentUtil.toSweepCodeActivity(f);
        Intent next;
        // Drains every started Intent; the count of 5 matches the five IntentUtil calls above.
        int n = 0;
        while ((next = shadowOf(f).getNextStartedActivity()) != null) {
            Activity a = open(next);
            // An empty android.R.id.content shows that the screen's onCreate sets no layout.
            assertEquals(0, ((ViewGroup) a.findViewById(android.R.id.content)).getChildCount());
            a.finish();
            n++;
        }
        assertEquals(5, n);
    }
}
