/*
 * Tests that ADManager, once its ads arrive from the backend, feeds the text of the cracked-games
 * dialog and the right-hand pop-up. adsArrived starts the backend and waits for the crack-games
 * ad, at most twice. The pop-up test switches pages with init, shows and hides the PopupWindow,
 * and reads the newest one from Robolectric's application shadow.
 */
package com.zalrezo.gundam.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalrezo.gundam.Backend;
import com.zalrezo.gundam.dialog.CrackGamesAdView;
import com.zalrezo.gundam.manager.ADManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;

/** The app's ads come from the backend and drive the cracked-games notice and the pop-ups. */
@RunWith(RobolectricTestRunner.class)
public class AppAdsTest {

    /**
     * The singleton is returned even if the ad never arrived; the tests then fail on the content
     * they read.
     */
    private static ADManager adsArrived() throws Exception {
        Backend.start();
        // A request sent before this test (without the backend) is retried once it has timed out.
        for (int i = 0; i < 2 && ADManager.getInstance().getCrackGamesAd() == null; i++) {
            Backend.await(() -> ADManager.getInstance().getCrackGamesAd() != null);
        }
        return ADManager.getInstance();
    }

    @Test
    public void crackGamesNoticeShowsTheBackendsAd() throws Exception {
        adsArrived();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CrackGamesAdView dialog = new CrackGamesAdView(activity);
        dialog.show();
        // The dialog's message is the text of the backend's ad.
        assertEquals("请先阅读游戏说明。",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void popUpOfTheChosenPageShowsUntilClosed() throws Exception {
        ADManager ads = adsArrived();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View parent = activity.getWindow().getDecorView();
        // Hides any pop-up left over from earlier tests before the first show.
        ads.hiddenADPWinRight();
        // Page 1 with form 3 has a pop-up ad; after a hide, form 9 shows nothing, so the latest
        // window stays hidden.
        ads.init(1, 3);
        ads.showADPWinRight(parent, activity);
        assertTrue(latest().isShowing());
        ads.init(1, 9);
        ads.hiddenADPWinRight();
        ads.showADPWinRight(parent, activity);
        assertFalse(latest().isShowing());

        // The close mark drops the ad: the same page and form show nothing any more.
        ads.init(1, 3);
        ads.showADPWinRight(parent, activity);
        ViewGroup content = (ViewGroup) latest().getContentView();
        // The child at index 1 of the pop-up's content is clicked as the close mark.
        content.getChildAt(1).performClick();
        assertFalse(latest().isShowing());
        ads.showADPWinRight(parent, activity);
        assertFalse(latest().isShowing());
    }

    /**
     * Robolectric tracks the newest PopupWindow on the application shadow.
     */
    private static PopupWindow latest() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
