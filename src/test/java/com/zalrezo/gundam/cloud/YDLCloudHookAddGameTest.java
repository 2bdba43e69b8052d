/*
 * Opens the add-game activity and waits until the backend's two games fill its list. A tap on the
 * second game must start CloudHookScriptSetListActivity with that game's id and name as extras.
 * The back button then finishes the activity.
 */
package com.zalrezo.gundam.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.zalrezo.gundam.Backend;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.ui.activity.cloud.YDLCloudHookAddGameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Adding a game to the cloud hook: the games come from the backend, a tap opens its scripts. */
@RunWith(RobolectricTestRunner.class)
public class YDLCloudHookAddGameTest {

    @Before
    public void setUp() throws Exception {
        // The backend must be up before the activity is built, because the list fills only after
        // setup returns.
        Backend.start();
    }

    @Test
    public void aChosenGameOpensItsScripts() throws Exception {
        YDLCloudHookAddGameActivity activity = Robolectric.buildActivity(YDLCloudHookAddGameActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.cloud_list);
        // The adapter fills asynchronously, so the count is awaited instead of read once.
        assertTrue(Backend.await(() -> list.getAdapter().getCount() == 2));

        // Position 1 is the second game, whose extras are GameId 102 and HookType "幻境守护者".
        shadowOf(list).performItemClick(1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.zalrezo.gundam.fengwo.ui.activity.cloud.CloudHookScriptSetListActivity",
                next.getComponent().getClassName());
        assertEquals(102, next.getLongExtra("GameId", 0));
        assertEquals("幻境守护者", next.getStringExtra("HookType"));

        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
