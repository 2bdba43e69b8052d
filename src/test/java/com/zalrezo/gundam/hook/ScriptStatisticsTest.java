/*
 * Drives the script statistics screens under Robolectric against the test backend, which setUp
 * starts before each test. The all-data screen is checked in four ways: its Android list (three
 * rows) and its iOS list (one row), the colour of the chosen tab, and a tap on a row that starts
 * the detail screen with that row's request. A race test holds the BackendServer's monitor while
 * it switches tabs and requires the Android row count to survive a late iOS answer. The detail
 * screen is checked for its title and version rows when given a request, and for its failure text
 * when it has none.
 */
package com.zalrezo.gundam.hook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zalrezo.gundam.Backend;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.request.ScriptDAUDetailListRequestInfo;
import com.zalrezo.gundam.fengwo.ui.activity.ScriptStatisticsAllDataActivity;
import com.zalrezo.gundam.fengwo.ui.activity.ScriptStatisticsDetailActivity;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScriptStatisticsTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    /**
     * Counts the rows in the screen's adapter. The cast means getAdapter must hand back a
     * RecyclerView adapter, or the lambdas that poll this throw ClassCastException.
     */
    private static int rows(ScriptStatisticsAllDataActivity a) {
        return ((RecyclerView.Adapter) a.getAdapter()).getItemCount();
    }

    @Test
    public void listsAndroidThenIosAndOpensTheDetail() throws Exception {
        final ScriptStatisticsAllDataActivity a =
                Robolectric.buildActivity(ScriptStatisticsAllDataActivity.class).setup().get();
        // The Android tab is shown first: its list fills with three rows, and its label must be
        // opaque white (0xFFFFFFFF), the colour these checks take as the chosen tab's.
        assertTrue(Backend.await(() -> rows(a) == 3));
        assertEquals(0xFFFFFFFF, ((TextView) a.findViewById(R.id.androidTab)).getCurrentTextColor());

        a.findViewById(R.id.iosTab).performClick();
        assertTrue(Backend.await(() -> rows(a) == 1));
        assertEquals(0xFFFFFFFF, ((TextView) a.findViewById(R.id.iosTab)).getCurrentTextColor());

        RecyclerView list = (RecyclerView) a.findViewById(R.id.recycler_view_list);
        // Runs pending main-looper work so the list lays out its single iOS row before the touch
        // arrives; a touch on a list with no laid-out child hits nothing.
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart, both at (20, 20), make a tap inside the first row.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 20, 20, 0));
        // The tap must start the detail activity. The request it carries names script 5001 and
        // channel 2, while the detail test below pairs channel 1 with the Android title.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ScriptStatisticsDetailActivity.class.getName(), next.getComponent().getClassName());
        ScriptDAUDetailListRequestInfo request = (ScriptDAUDetailListRequestInfo)
                next.getSerializableExtra("scriptDAUDetailListRequestInfo");
        assertEquals(5001, request.ScriptID);
        assertEquals(2, request.DAUChannel);
    }

    @Test
    public void anAnswerForTheTabLeftBehindIsDropped() throws Exception {
        // Keeps the server that Backend.start returns, because its monitor is the lock both
        // synchronized blocks take.
        BackendServer server = Backend.start();
        final ScriptStatisticsAllDataActivity a =
                Robolectric.buildActivity(ScriptStatisticsAllDataActivity.class).setup().get();
        assertTrue(Backend.await(() -> rows(a) == 3));
        // the iOS answer waits on the main thread; the Android tab is chosen again before it is taken
        synchronized (server) {
            a.findViewById(R.id.iosTab).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Waits up to 10 s, checking every 10 ms, until the main looper holds work, meaning the
        // iOS answer has been posted. On timeout the loop just ends, and the check below still
        // runs.
        long end = System.currentTimeMillis() + 10000;
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        synchronized (server) {
            // Android is chosen again and the looper idled while the lock is still held, so any
            // queued iOS answer runs after the switch. Three rows then show that answer was not
            // applied.
            a.findViewById(R.id.androidTab).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(3, rows(a));
        }
    }

    @Test
    public void detailShowsTheRowsOfItsScriptAndDay() throws Exception {
        // Channel 1 picks the Android label for the title, which must read the Android tab name
        // followed by the look-detail text.
        ScriptDAUDetailListRequestInfo request = new ScriptDAUDetailListRequestInfo();
        request.ScriptID = 5001;
        request.DAUChannel = 1;
        request.DateInfo = "2026-12-15";
        final ScriptStatisticsDetailActivity a = Robolectric.buildActivity(ScriptStatisticsDetailActivity.class,
                new Intent().putExtra("scriptDAUDetailListRequestInfo", request)).setup().get();
        assertEquals(a.getString(R.string.fw_tab_android) + a.getString(R.string.fw_look_detail),
                ((TextView) a.findViewById(R.id.texttitle)).getText().toString());
        // The rows come from the backend, so the first version text is awaited; once it is there
        // the second is checked at once.
        assertTrue(Backend.await(() -> Views.hasText(a.findViewById(R.id.scriptStatisticsDetailListView), "3.1版")));
        assertTrue(Views.hasText(a.findViewById(R.id.scriptStatisticsDetailListView), "3.2版"));
    }

    @Test
    public void detailWithoutRequestShowsFailure() {
        // With no request extra, the list shows the load-failed string straight after setup, with
        // no backend wait.
        ScriptStatisticsDetailActivity a =
                Robolectric.buildActivity(ScriptStatisticsDetailActivity.class).setup().get();
        assertTrue(Views.hasText(a.findViewById(R.id.scriptStatisticsDetailListView),
                a.getString(R.string.hook_load_failed)));
    }
}
