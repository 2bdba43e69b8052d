/*
 * Builds views and dialog activities directly in a bare activity and drives them. FreeRootView
 * loads its strategies from the backend and hides its guide for good once it is tapped, keeping
 * that in a stored preference. RunScriptView launches the game for the topic of the script it is
 * given and starts the script service. The home title bar follows bubble events and opens search.
 * Two dialog activities keep the back key and react to login status events. Before the run view is
 * clicked, the device's package manager and AuxiliaryManager's topic list are set up so that the
 * game can be found.
 */
package com.zalrezo.gundam.hook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.zalrezo.gundam.Backend;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.login.LoginPhoneActivity;
import com.zalrezo.gundam.fengwo.event.IndexListViewEvent;
import com.zalrezo.gundam.fengwo.rootview.FreeRootView;
import com.zalrezo.gundam.fengwo.ui.AdvanceCheckDialog;
import com.zalrezo.gundam.fengwo.ui.OutUser1Dialog;
import com.zalrezo.gundam.fengwo.ui.RunScriptView;
import com.zalrezo.gundam.fengwo.ui.activity.SearchActivity;
import com.zalrezo.gundam.fengwo.ui.widget.homepage.AbIndexListView;
import com.zalrezo.gundam.manager.AuxiliaryManager;
import com.zalrezo.gundam.model.TopicInfo;
import com.zalrezo.gundam.model.TwitterInfo;
import com.zalrezo.gundam.vip.event.VipEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Arrays;

/** The floating root view, the run-script view, the home title bar and the two dialogs. */
@RunWith(RobolectricTestRunner.class)
public class HookViewsTest {

    private static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void freeRootViewListsTheStrategiesAndDropsItsGuideForGood() throws Exception {
        Backend.start();
        Activity a = activity();
        FreeRootView root = new FreeRootView(a);
        final RecyclerView list = root.getStrategyRecycler();
        // The adapter may be set only after the strategies arrive, so the wait checks for null as
        // well as for an item count of 1.
        assertTrue(Backend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        // The view is never attached to a window, so its rows are created and bound by hand to
        // read their text.
        RecyclerView.ViewHolder row = list.getAdapter().onCreateViewHolder(new FrameLayout(a), 0);
        list.getAdapter().onBindViewHolder(row, 0);
        assertTrue(Views.hasText(row.itemView, "免Root挂机"));

        // the guide covers the page until it is tapped once
        assertEquals(View.VISIBLE, root.findViewById(R.id.fist_image).getVisibility());
        root.findViewById(R.id.fist_image).performClick();
        assertEquals(View.GONE, root.findViewById(R.id.fist_image).getVisibility());
        // A new FreeRootView reads the stored flag, so the guide stays hidden after the first tap.
        assertEquals(View.GONE, new FreeRootView(a).findViewById(R.id.fist_image).getVisibility());
        assertTrue(com.zalrezo.gundam.utils.SharepreferenceUtils
                .getSharedPreferencesToBoolean("IS_FIST_LODA_FROOT", false));
    }

    @Test
    public void runScriptViewOpensThePostsGameAndStartsTheScriptServiceWithItsEntry() {
        Activity a = activity();
        String game = "com.example.farmtime";
        // A launcher filter on this activity lets the package manager resolve a launch Intent for
        // the game package.
        ComponentName main = new ComponentName(game, game + ".Main");
        ShadowPackageManager device = shadowOf(a.getPackageManager());
        device.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        device.addIntentFilterForActivity(main, launcher);
        // Topic 7301 carries the game's package name, and the script below names the same TopicID;
        // that link is how the view finds the game to launch.
        AuxiliaryManager.getInstance().addTopicInfos(Arrays.asList(
                new Gson().fromJson("{\"TopicID\":7301,\"PackageNames\":\"" + game + "\"}", TopicInfo.class)));
        // where() is overridden to return 1003, and the test expects that value back as the
        // service's type extra.
        RunScriptView run = new RunScriptView(a) {
            @Override
            public int where() {
                return 1003;
            }
        };
        run.setInfo(new Gson().fromJson("{\"ScriptID\":5003,\"TopicID\":7301,\"ScriptName\":\"农场时光自动收菜\"}", TwitterInfo.class));
        run.performClick();
        // The game is launched first, then the script service is started with the game's package
        // name.
        assertEquals(main, shadowOf(a).getNextStartedActivity().getComponent());
        Intent service = shadowOf(a).getNextStartedService();
        assertEquals(1003, service.getIntExtra("type", 0));
        assertEquals(game, service.getStringExtra("packageName"));
    }

    @Test
    public void homeTitleSearchOpensTheSearchAndBubbleFollowsEvents() {
        Activity a = activity();
        AbIndexListView bar = new AbIndexListView(a);
        View bubble = bar.findViewById(R.id.searchBubble);
        // A default ShowBubble has showBubble false, so the bubble is hidden.
        bar.onEventMainThread(new IndexListViewEvent.ShowBubble());
        assertEquals(View.GONE, bubble.getVisibility());
        IndexListViewEvent.ShowBubble show = new IndexListViewEvent.ShowBubble();
        show.showBubble = true;
        bar.onEventMainThread(show);
        assertEquals(View.VISIBLE, bubble.getVisibility());

        // Tapping search also hides the bubble and opens SearchActivity with an empty hotkey.
        bar.findViewById(R.id.go_to_new_search).performClick();
        assertEquals(View.GONE, bubble.getVisibility());
        Intent search = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("", search.getStringExtra("hotkey"));
    }

    @Test
    public void dialogsKeepTheBackKeyAndCloseOnLoginEvents() {
        AdvanceCheckDialog check = Robolectric.buildActivity(AdvanceCheckDialog.class).setup().get();
        // true means the dialog consumes the back key instead of closing.
        assertTrue(check.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // Status 5 leaves this dialog open and status 1 finishes it.
        check.onEventMainThread(new VipEvent.LoginStatueEvent(null, 5));
        assertFalse(check.isFinishing());
        check.onEventMainThread(new VipEvent.LoginStatueEvent(null, 1));
        assertTrue(check.isFinishing());

        OutUser1Dialog out = Robolectric.buildActivity(OutUser1Dialog.class).setup().get();
        assertTrue(out.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // Status 2 makes this dialog open the phone login screen and finish itself.
        out.onEventMainThread(new VipEvent.LoginStatueEvent(null, 2));
        assertEquals(LoginPhoneActivity.class.getName(),
                shadowOf(out).getNextStartedActivity().getComponent().getClassName());
        assertTrue(out.isFinishing());
    }
}
