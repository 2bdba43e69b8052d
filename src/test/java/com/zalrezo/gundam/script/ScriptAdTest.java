/*
 * Drives the script ad presenter with a fake view that records each call, and checks both what the
 * view is told to do and which events reach the script data's events array. Jump type 3 opens the
 * URL inside and then closes the ad. Jump type 1 starts an ACTION_VIEW activity and closes the ad.
 * Type 9 makes no view call. Showing the ad adds one event, and each click adds one more.
 */
package com.zalrezo.gundam.script;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.beltato.download.kernel.BaseDownloadInfo;
import com.google.gson.JsonArray;
import com.zalrezo.gundam.Backend;
import com.zalrezo.gundam.fengwoscript.presenter.ScriptAdPresenter;
import com.zalrezo.gundam.fengwoscript.ui.inf.IScriptAdView;
import com.zalrezo.gundam.vip.bean.VipAdResultInfo;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A script's ad: shown and clicked events reach the server; a click acts by its jump type. */
@RunWith(RobolectricTestRunner.class)
public class ScriptAdTest {
    /**
     * Names of the view calls in the order the presenter makes them; the asserts compare the
     * list's toString.
     */
    private final List<String> calls = new ArrayList<String>();
    private final IScriptAdView view = new IScriptAdView() {
        public void closeAd() { calls.add("close"); }
        public void showDown(BaseDownloadInfo info) { calls.add("down"); }
        public void showInside(String url) { calls.add("inside " + url); }
        // The application is handed out as context, so the browser intent can be read back from
        // the application's shadow.
        public Context myContext() { return RuntimeEnvironment.getApplication(); }
    };

    /**
     * Every ad built here has id 77, which is why each event is matched by FID 77.
     */
    private static VipAdResultInfo.AdInfoEntity ad(int jumpType, String url) {
        VipAdResultInfo.AdInfoEntity info = new VipAdResultInfo.AdInfoEntity();
        info.AdId = 77;
        info.PlayTime = 5;
        info.JumpType = jumpType;
        info.JumpUrl = url;
        return info;
    }

    @Test
    public void adIsCountedWhenShownAndClickedAndActsByJumpType() throws Exception {
        BackendServer server = Backend.start();
        final JsonArray events = server.data("script").getAsJsonArray("events");
        // Counting starts from the current size because the events array lives in the server's
        // kept data and may already hold entries.
        final int before = events.size();
        ScriptAdPresenter presenter = new ScriptAdPresenter(view);
        presenter.initData(ad(3, "http://act.gamehub.example/ad/77"));
        presenter.onClick();
        assertEquals("[inside http://act.gamehub.example/ad/77, close]", calls.toString());
        // initData and the first onClick give two events, posted off the test thread, hence the
        // wait for before + 2.
        assertTrue(Backend.await(() -> events.size() == before + 2));
        String codes = events.toString();
        assertTrue(codes.contains("\"FCode\":\"200102\",\"FID\":\"77\""));
        assertTrue(codes.contains("\"FCode\":\"200101\",\"FID\":\"77\""));

        calls.clear();
        // This click passes a fresh ad with jump type 1 instead of relying on the one given to
        // initData.
        presenter.onClick(ad(1, "http://www.gamehub.example/"));
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("[close]", calls.toString());

        // an unknown jump type leaves the ad open but still counts the click
        calls.clear();
        presenter.onClick(ad(9, ""));
        assertTrue(calls.isEmpty());
        // Two more clicks since the first wait, one with type 1 and one with type 9, bring the
        // total to before + 4.
        assertTrue(Backend.await(() -> events.size() == before + 4));
    }
}
