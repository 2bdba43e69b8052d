/*
 * Covers three topic dialogs, each opened over a plain Robolectric activity and read back with
 * ShadowDialog.getLatestDialog. topic builds a TopicInfo that holds only an id. The run notice
 * test waits on the backend for the bulletin, taps continue, and drains the main looper before
 * checking that the dialog closed. The guide tests tap the dialog's buttons, then check the saved
 * preference and the activities that Robolectric records as started.
 */
package com.zalrezo.gundam.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import com.google.gson.Gson;
import com.zalrezo.gundam.Backend;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.index.ui.activity.FWSafeAuthenticationWebActivity;
import com.zalrezo.gundam.fengwo.index.ui.dialog.OperationBtnGuideDialog;
import com.zalrezo.gundam.fengwo.index.ui.dialog.TopicRunNoticeDialog;
import com.zalrezo.gundam.fengwo.ui.activity.ForScreenShotActivity;
import com.zalrezo.gundam.model.TopicInfo;
import com.zalrezo.gundam.utils.SharepreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TopicDialogsTest {

    private static TopicInfo topic(long id) {
        // The id is spliced into the JSON as a number, so topic(101) parses {"TopicID":101} and
        // every other field keeps Gson's default.
        return new Gson().fromJson("{\"TopicID\":" + id + "}", TopicInfo.class);
    }

    @Test
    public void runNoticeShowsTheTopicsBulletinAndClosesOnContinue() throws Exception {
        Backend.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TopicRunNoticeDialog.showDialog(activity, topic(101));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // the notice image is swapped for the loading view until the bulletin is in
        assertTrue(Backend.await(() -> dialog.findViewById(R.id.iv_ad_icon) != null
                && dialog.findViewById(R.id.iv_ad_icon).hasOnClickListeners()));

        dialog.findViewById(R.id.tv_continue_run).performClick();
        // Idling the main looper runs anything the click queued before isShowing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void guideRemembersNoRemindAndAsksForAScreenshot() {
        // No Backend.start here: the test reads only local preferences and recorded intents.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OperationBtnGuideDialog.showDialog(activity, topic(101));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.dialog_operation_btn_guide_ckb_no_remind)).setChecked(true);
        dialog.findViewById(R.id.dialog_operation_btn_guide_txt_i_know).performClick();

        // The box is ticked before the tap, so the click stores true under
        // operation_btn_guide_checkbox; the default false makes a missing key fail.
        assertTrue(SharepreferenceUtils.getSharedPreferencesToBoolean("operation_btn_guide_checkbox", false));
        assertFalse(dialog.isShowing());
        // The screenshot screen is started for a result, so it is read from
        // getNextStartedActivityForResult rather than the plain started list.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ForScreenShotActivity.class.getName(), started.intent.getComponent().getClassName());
        // The dialog starts the screenshot screen with request code 2.
        assertEquals(2, started.requestCode);
    }

    @Test
    public void guideOpensTheSafetyPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OperationBtnGuideDialog.showDialog(activity, topic(101));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_operation_btn_guide_txt_check_web).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FWSafeAuthenticationWebActivity.class.getName(), started.getComponent().getClassName());
        // its onCreate is hidden: the page opens with no content of its own
        Robolectric.buildActivity(FWSafeAuthenticationWebActivity.class, started).setup();
    }
}
