/*
 * Signs in user 20019 through LoginManager.registerSuccess, then opens the red bag page twice via
 * IntentUtil.toActivity with 2 over a plain activity. tapRedBag takes the first child of the
 * dialog's content view as a TextView and taps it. The test then waits for the backend's answer to
 * appear in that same view.
 */
package com.zalrezo.gundam.main;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrezo.gundam.Backend;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.vip.bean.LoginResultV1Info;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The red bag page: a tap receives the backend's red bag for the signed-in user, once. */
@RunWith(RobolectricTestRunner.class)
public class RedBagDialogTest {

    @Test
    public void aTapReceivesTheRedBagOnce() throws Exception {
        Backend.start();
        LoginResultV1Info user = new LoginResultV1Info();
        user.UserId = 20019;
        LoginManager.getInstance().registerSuccess(null, user);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        final TextView first = tapRedBag(activity);
        // The first tap turns the text into the success message for a 5 yuan red bag; tapping that
        // text then closes the dialog.
        assertTrue(Backend.await(() -> "领取成功，获得5元红包".equals(first.getText().toString())));
        first.performClick();
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());

        final TextView again = tapRedBag(activity);
        // The second page is a new dialog, but the same user's tap gets the already-received
        // message.
        assertTrue(Backend.await(() -> "您已领取过红包".equals(again.getText().toString())));
    }

    private static TextView tapRedBag(Activity activity) {
        IntentUtil.toActivity(activity, 2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // android.R.id.content is the dialog's content frame, and the red bag text is its first
        // child.
        TextView text = (TextView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        text.performClick();
        return text;
    }
}
