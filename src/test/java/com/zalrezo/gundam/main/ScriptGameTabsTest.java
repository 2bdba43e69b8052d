/*
 * Runs the same checks on two screens that share a header and a two-tab pager. assertTabs reads
 * the action bar title and both tab labels. page finds a pager child by class and fails with its
 * name if it is absent. assertSecondTabShows checks that the second page starts empty, taps the
 * right tab, and steps the pager's scroll until that page is in view. The script pages are awaited
 * through Backend because they fill from it after setup.
 */
package com.zalrezo.gundam.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.gundam.Backend;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.MakedActivity;
import com.zalrezo.gundam.activity.StatisticsActivity;
import com.zalrezo.gundam.view.maked.MakedGameView;
import com.zalrezo.gundam.view.maked.MakedScriptView;
import com.zalrezo.gundam.view.statistics.GameStatisticsView;
import com.zalrezo.gundam.view.statistics.ScriptStatisticsView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The statistics and "collected and made" screens: title, the tabs 脚本/游戏, the script page
 * loading from the backend, and a tap on the second tab showing its page.
 */
@RunWith(RobolectricTestRunner.class)
public class ScriptGameTabsTest {

    @Test
    public void statisticsListsTheScriptsAndItsSecondTabShowsTheGamesPage() throws Exception {
        Backend.start();
        StatisticsActivity a = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
        assertTabs(a, a.getString(R.string.statistics_name), "脚本", "游戏");
        ViewPager pager = (ViewPager) a.findViewById(R.id.common_viewpager_content);
        final ScriptStatisticsView scripts = page(pager, ScriptStatisticsView.class);
        // the three Android rows of the user's scripts, after the state line
        assertTrue(Backend.await(() -> scripts.getChildCount() == 4));
        // Index 1 is the first script row after the state line.
        assertEquals("龙之突袭每日副本", ((TextView) scripts.getChildAt(1)
                .findViewById(R.id.hook_item_title)).getText().toString());

        GameStatisticsView games = page(pager, GameStatisticsView.class);
        assertSecondTabShows(a, pager, games);
        // Before the tap this page's text was empty; once its tab is shown it reads no_data.
        assertEquals(a.getString(R.string.no_data), games.getText().toString());
    }

    @Test
    public void makedLoadsTheUsersScriptsAndItsSecondTabShowsTheGamesPage() throws Exception {
        Backend.start();
        MakedActivity a = Robolectric.buildActivity(MakedActivity.class).setup().get();
        assertTabs(a, a.getString(R.string.collect_make_tx), a.getString(R.string.script),
                a.getString(R.string.game));
        ViewPager pager = (ViewPager) a.findViewById(R.id.common_viewpager_content);
        // The first child of the scripts page is its state text.
        final TextView state = (TextView) page(pager, MakedScriptView.class).getChildAt(0);
        final String loading = a.getString(R.string.hook_loading);
        // The state text is awaited until it leaves hook_loading, and the next line rules out the
        // failure text, so any other text counts as loaded.
        assertTrue(Backend.await(() -> !state.getText().toString().equals(loading)));
        assertFalse(state.getText().toString().equals(a.getString(R.string.hook_load_failed)));

        MakedGameView games = page(pager, MakedGameView.class);
        assertSecondTabShows(a, pager, games);
        assertEquals(a.getString(R.string.no_data), games.getText().toString());
    }

    private static void assertTabs(Activity a, String title, String left, String right) {
        // The title sits in the action bar's custom view, not in the content layout.
        assertEquals(title, ((TextView) a.getActionBar().getCustomView()
                .findViewById(R.id.actionbar_header_name_tv)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.my_tab_box).getVisibility());
        assertEquals(left, ((TextView) a.findViewById(R.id.tv_left_tab)).getText().toString());
        assertEquals(right, ((TextView) a.findViewById(R.id.tv_right_tab)).getText().toString());
    }

    /** A tap on the second tab selects it (yellow) and scrolls the pager to its page. */
    private static void assertSecondTabShows(Activity a, ViewPager pager, View page) {
        // Each page checked here is itself a TextView; its empty text shows it has not filled
        // before its tab is picked.
        assertEquals("", ((TextView) page).getText().toString());
        a.findViewById(R.id.rlay_right_tab_item).performClick();
        // The pager's current item changes at once, even though the scroll to it is still under
        // way.
        assertEquals(1, pager.getCurrentItem());
        int yellow = a.getResources().getColor(R.color.yellow);
        // The resource color is read as an int so it can be compared with the label's current text
        // color.
        assertEquals(yellow, ((TextView) a.findViewById(R.id.tv_right_tab)).getCurrentTextColor());
        // the scroll (smooth on one screen) runs its course; a drawn frame steps it as here
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // computeScroll moves the pager to the scroller's current position, as a drawn frame
        // would.
        pager.computeScroll();
        // The second page lies right of the first, so its left edge is positive and equals the
        // scroll offset once the pager has arrived.
        assertTrue(page.getLeft() > 0);
        assertEquals(page.getLeft(), pager.getScrollX());
    }

    private static <T extends View> T page(ViewPager pager, Class<T> type) {
        // Children are matched by class, so the test does not depend on their order in the pager.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (type.isInstance(pager.getChildAt(i))) {
                return type.cast(pager.getChildAt(i));
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not in the pager");
    }
}
