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

    private static TopicCollActivity open(long topicID) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        TopicCollActivity.toTopicCollActivity(from, topicID);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(TopicCollActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheCollectionWithItsTwoTabs() throws Exception {
        Backend.start();
        TopicCollActivity activity = open(501);
        TextView title = (TextView) activity.findViewById(R.id.tv_title);
        assertTrue(Backend.await(() -> "热门合集".contentEquals(title.getText())));
        assertEquals("热门", ((TextView) activity.findViewById(R.id.tv_first)).getText().toString());
        assertEquals("新游", ((TextView) activity.findViewById(R.id.tv_second)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_select).getVisibility());
    }

    @Test
    public void aCollectionWithOneTabHidesTheSelectorAndAnEmptyDescription() throws Exception {
        Backend.start();
        TopicCollActivity activity = open(502);
        TextView title = (TextView) activity.findViewById(R.id.tv_title);
        assertTrue(Backend.await(() -> "单机合集".contentEquals(title.getText())));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_select).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_des).getVisibility());
    }
}
