/*
 * Builds the question page with setup, calls finish, and reads the pending transition from its
 * shadow. The enter animation must be in_from_left and the exit out_from_right. The controller
 * then takes the page through pause, stop and destroy, so the finished page completes its
 * lifecycle.
 */
package com.zalrezo.gundam.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.HelperConterInfoAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The helper centre's question page (its onCreate is hidden): it closes sliding out to the right. */
@RunWith(RobolectricTestRunner.class)
public class HelperConterInfoActTest {

    @Test
    public void closesWithTheSlideAnimation() {
        ActivityController<HelperConterInfoAct> controller = Robolectric.buildActivity(HelperConterInfoAct.class).setup();
        HelperConterInfoAct page = controller.get();
        page.finish();
        assertTrue(page.isFinishing());
        // ShadowActivity keeps the pair given to overridePendingTransition, so these ids are the
        // ones set while finishing.
        assertEquals(R.anim.in_from_left, shadowOf(page).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.out_from_right, shadowOf(page).getPendingTransitionExitAnimationResourceId());
        controller.pause().stop().destroy();
    }
}
