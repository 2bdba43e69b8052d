/*
 * Builds the guide screen with setup, sends it a back key-down, and checks that the key handler
 * does not close it.
 */
package com.zalrezo.gundam.main;

import static org.junit.Assert.assertFalse;

import android.view.KeyEvent;

import com.zalrezo.gundam.activity.FistGuiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The first-run guide: the back key does not leave it. */
@RunWith(RobolectricTestRunner.class)
public class FistGuiActivityTest {

    @Test
    public void backKeyStaysInTheGuide() {
        FistGuiActivity activity = Robolectric.buildActivity(FistGuiActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // onKeyDown returns false for back, and the screen is still not finishing afterwards.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertFalse(activity.isFinishing());
    }
}
