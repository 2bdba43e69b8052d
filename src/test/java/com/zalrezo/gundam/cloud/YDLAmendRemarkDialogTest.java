/*
 * Robolectric tests drive the remark dialog of a cloud order against the in-process backend. setUp
 * starts the backend and a bare activity. amend opens the dialog, types the remark and clicks
 * save, and each test waits with Backend.await for the asynchronous answer. The success test
 * registers itself on the default EventBus so that onEventMainThread captures the posted event.
 * The failure test checks that the dialog stays reachable through its static field.
 */
package com.zalrezo.gundam.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.zalrezo.gundam.Backend;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.ydl.dialog.YDLAmendRemarkDialog;
import com.zalrezo.gundam.fengwoscript.event.Event;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import de.greenrobot.event.EventBus;

/** Amending the remark of a cloud phone order. */
@RunWith(RobolectricTestRunner.class)
public class YDLAmendRemarkDialogTest {
    private BackendServer server;
    private Activity activity;
    /**
     * Written only by onEventMainThread, so it stays null until the dialog posts; the success test
     * waits on exactly that.
     */
    private Event.YDLAmendRemarkEvent posted;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * EventBus finds this handler by its name and its parameter type once the test instance is
     * registered, and calls it on the main looper.
     */
    public void onEventMainThread(Event.YDLAmendRemarkEvent event) {
        posted = event;
    }

    private YDLAmendRemarkDialog amend(String orderId, String remark) {
        YDLAmendRemarkDialog dialog = YDLAmendRemarkDialog.showDialog(activity);
        // The order id is bound with an empty string, "101" and "XBY", before the remark text is
        // set, so the save click sees both.
        dialog.bingData(orderId, "", "101", "XBY");
        ((EditText) dialog.findViewById(R.id.dialog_ydl_amend_remark_edt)).setText(remark);
        dialog.findViewById(R.id.dialog_ydl_amend_remark_txt_save).performClick();
        return dialog;
    }

    @Test
    public void aSavedRemarkReachesTheServerAndTheLists() throws Exception {
        EventBus.getDefault().register(this);
        try {
            // The remark has spaces around it, and the asserts expect "小号" on both the event and
            // the server, so saving trims it.
            amend("4001", " 小号 ");
            assertTrue(Backend.await(() -> posted != null));
            assertEquals("小号", posted.RemarkContent);
            assertEquals(4001L, posted.orderId);
            assertEquals("小号", server.data("cloud").getAsJsonArray("orders").get(0).getAsJsonObject()
                    .get("OrderRemark").getAsString());
            // After a successful save the static dialog reference is cleared.
            assertNull(YDLAmendRemarkDialog.sAmendRemarkDialog);
        } finally {
            // Unregistering in finally keeps this instance off the shared bus for later tests,
            // even when an assert fails.
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void anUnknownOrderKeepsTheDialogOpenForARetry() throws Exception {
        final YDLAmendRemarkDialog dialog = amend("9999", "x");
        // Order 9999 is unknown to the backend; the save button becoming enabled again marks that
        // the failed request has come back.
        assertTrue(Backend.await(() -> dialog.findViewById(R.id.dialog_ydl_amend_remark_txt_save).isEnabled()));
        assertEquals("操作超时", ShadowToast.getTextOfLatestToast());
        // The static reference is still set so the user can retry, and the manual dismiss leaves
        // no dialog open for the next test.
        assertNotNull(YDLAmendRemarkDialog.sAmendRemarkDialog);
        dialog.dismiss();
    }
}
