/*
 * Opens the collection screen the way the app does and checks what it shows once the backend has
 * answered. open builds a plain activity and lets TopicCollActivity.toTopicCollActivity start the
 * screen from it. It then takes the recorded intent and builds the real screen with it, so the
 * extras are the ones the app itself sets. Each test starts Backend first and polls with shows
 * until the title appears. Only then does it read the tab and selector views.
 */
package com.zalrezo.gundam.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.gundam.Backend;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.index.ui.activity.TopicCollActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TopicCollActivityTest {

    /** True once the screen shows title: the load views stand in for its content until then. */
    private static boolean shows(Activity activity, String title) {
        // The title view may be absent before the content is laid out, so a null view counts as
        // not yet shown.
        TextView view = (TextView) activity.findViewById(R.id.tv_title);
        // contentEquals compares against the CharSequence from getText without turning it into a
        // String first.
        return view != null && title.contentEquals(view.getText());
    }

    private static TopicCollActivity open(long topicID) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        TopicCollActivity.toTopicCollActivity(from, topicID);
        // Robolectric records started activities instead of launching them, so this returns the
        // intent that toTopicCollActivity passed to startActivity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(TopicCollActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheCollectionWithItsTwoTabs() throws Exception {
        // Started before open so that whatever the screen requests during setup reaches a running
        // backend.
        Backend.start();
        TopicCollActivity activity = open(501);
        // The tab texts below are read only after collection 501's title is in, because until then
        // the load views stand in for the content.
        assertTrue(Backend.await(() -> shows(activity, "热门合集")));
        assertEquals("热门", ((TextView) activity.findViewById(R.id.tv_first)).getText().toString());
        assertEquals("新游", ((TextView) activity.findViewById(R.id.tv_second)).getText().toString());
        // With two tabs the selector stays visible; the single-tab case below checks the opposite.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_select).getVisibility());
    }

    @Test
    public void aCollectionWithOneTabHidesTheSelectorAndAnEmptyDescription() throws Exception {
        Backend.start();
        // As the test name says, collection 502 comes with one tab and an empty description.
        TopicCollActivity activity = open(502);
        assertTrue(Backend.await(() -> shows(activity, "单机合集")));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_select).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_des).getVisibility());
    }
}
