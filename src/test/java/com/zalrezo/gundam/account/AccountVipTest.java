/*
 * Checks ViewPagerAndBottomTabView on its own on a plain activity. Three blank pages and three
 * tabs, each tagged with its index, go to setView, and the tabs' background resources show which
 * page is selected.
 */
package com.zalrezo.gundam.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.vip.view.widget.ViewPagerAndBottomTabView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The VIP instructions' paged pictures with their tabs. */
@RunWith(RobolectricTestRunner.class)
public class AccountVipTest {

    @Test
    public void tabbedPagerMarksTheTabOfItsPageFollowsTapsAndTurnsItself() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPagerAndBottomTabView pager = new ViewPagerAndBottomTabView(activity);
        activity.setContentView(pager);
        List<View> pages = new ArrayList<View>();
        List<View> tabs = new ArrayList<View>();
        for (int i = 0; i < 3; i++) {
            pages.add(new View(activity));
            View tab = new View(activity);
            tab.setTag(i);
            tabs.add(tab);
        }
        pager.setView(pages, tabs, 10);
        // The widget's first child is its ViewPager, which the test reads for the current page.
        ViewPager viewPager = (ViewPager) pager.getChildAt(0);
        // At the start, page 0's tab has the pressed background and the others have the normal
        // one.
        assertEquals(R.drawable.vip_privilege_btnno_press, shadowOf(tabs.get(0).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.vip_privilege_btnno_normal, shadowOf(tabs.get(1).getBackground()).getCreatedFromResId());

        // A tab click moves to the page of the same index and marks that tab as pressed.
        tabs.get(2).performClick();
        assertEquals(2, viewPager.getCurrentItem());
        assertEquals(R.drawable.vip_privilege_btnno_press, shadowOf(tabs.get(2).getBackground()).getCreatedFromResId());

        // Advancing the main looper by five seconds lets the pager turn by itself; from the last
        // page, index 2, it wraps back to page 0.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        assertEquals(0, viewPager.getCurrentItem());
    }
}
