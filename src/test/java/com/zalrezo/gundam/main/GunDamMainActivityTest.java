/*
 * Exercises the main screen's back key and event handlers on an instance that is created but not
 * resumed. open starts the screen through IntentUtil.toGunDamMainActivity from the application,
 * then builds it from the recorded intent. The exit test checks four things: the two-press rule,
 * the killed process, the saved upload status, and the log record written to disk. The delete-mode
 * test listens on LocalBroadcastManager for ACTION_LOCAL_APP_ADD, and the push test reads the red
 * point flag back from SharedPreferences.
 */
package com.zalrezo.gundam.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.Process;
import android.support.v4.content.LocalBroadcastManager;

import com.zalrezo.gundam.Backend;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.GunDamMainActivity;
import com.zalrezo.gundam.constants.Constants;
import com.zalrezo.gundam.manager.ShuJuMaiDianManager;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.SharepreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's visible parts. Its onCreate is hidden, so no layout is bound and the screen
 * is only created, not started; the back key and the events it takes are called as the app does.
 */
@RunWith(RobolectricTestRunner.class)
public class GunDamMainActivityTest {

    private static GunDamMainActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        // The intent comes from the same helper the app uses, so its extras match a real launch.
        IntentUtil.toGunDamMainActivity(app, IntentUtil.INDEX_LIST_VIEW);
        // The start was made from the application context, so it is recorded on the application's
        // shadow rather than an activity's.
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(GunDamMainActivity.class, intent).create().get();
    }

    @Test
    public void secondBackPressWithinThreeSecondsLeaves() throws Exception {
        GunDamMainActivity activity = open();
        // The first press only shows the exit toast and keeps the screen open.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.common_message_exit_app), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // A second press right after the first falls inside the three-second window and finishes
        // the screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // ShadowProcess records the kill instead of ending the test JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals("end", SharepreferenceUtils.getSharedPreferencesToString("uploadStatus", null));
        // the exit is recorded in the app-start log (a path shared by the tests: removed after)
        File log = new File(Constants.FENGWO_FILE + ShuJuMaiDianManager.SHUJUMAIDIAN_DIR,
                ShuJuMaiDianManager.SHUJUMAIDIAN_FILE_RJQD);
        // The file is polled until it holds a record with type 0, since the write need not be done
        // when onBackPressed returns.
        assertTrue(Backend.await(() -> ShuJuMaiDianManager.getInstance()
                .readSDcard(ShuJuMaiDianManager.SHUJUMAIDIAN_FILE_RJQD).contains("{\"Type\": 0,")));
        // delete returning true also confirms that the log was at exactly that path.
        assertTrue(log.delete());
    }

    @Test
    public void freeRootDeleteModeTakesTheBackPressFirst() {
        GunDamMainActivity activity = open();
        final List<Integer> types = new ArrayList<Integer>();
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                types.add(intent.getIntExtra("type", 0));
            }
        }, new IntentFilter(IntentUtil.ACTION_LOCAL_APP_ADD));

        // FreeRootDelEvent(true) puts the screen into delete mode, so the next back press is taken
        // by that mode.
        activity.onEventMainThread(new GunDamMainActivity.FreeRootDelEvent(true));
        activity.onBackPressed();
        // Local broadcasts are handed over through the main looper, so it is idled before the list
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, types.size());
        // Exactly one broadcast with type 3, and no toast, means the press left delete mode
        // without starting the exit window.
        assertEquals(3, (int) types.get(0));
        assertNull(ShadowToast.getTextOfLatestToast());

        // delete mode is left: the next press starts the exit window
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Still one broadcast: the second press sent nothing and went to the exit toast instead.
        assertEquals(1, types.size());
        assertEquals(activity.getString(R.string.common_message_exit_app), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void pushEventKeepsTheRedPointState() {
        GunDamMainActivity activity = open();
        // A true event stores pushRedPointHasShow as true and a false one stores false; each read
        // uses the opposite default, so a missing key fails.
        activity.onEventMainThread(new GunDamMainActivity.PushEvent(true));
        assertTrue(SharepreferenceUtils.getSharedPreferencesToBoolean("pushRedPointHasShow", false));
        activity.onEventMainThread(new GunDamMainActivity.PushEvent(false));
        assertFalse(SharepreferenceUtils.getSharedPreferencesToBoolean("pushRedPointHasShow", true));
    }
}
