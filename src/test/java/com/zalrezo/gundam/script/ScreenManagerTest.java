/*
 * Checks that the screen manager saves the device's real pixel size and keeps from the server only
 * the screen fixes for this device's brand and model. It then checks that a matching activity's
 * SurfaceView is resized to the saved size. The order matters: the saved size is what the surface
 * is expected to take, and the config must be fetched before the activity's layout is fixed.
 */
package com.zalrezo.gundam.script;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.gson.JsonObject;
import com.zalrezo.gundam.Backend;
import com.zalrezo.gundam.manager.PXKJScreenManager;
import com.zalrezo.gundam.utils.SharepreferenceUtils;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The screen manager: screen fixes from the server, applied to a matching game screen. */
@RunWith(RobolectricTestRunner.class)
public class ScreenManagerTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void fixesOfThisDeviceResizeTheMatchingScreensSurface() throws Exception {
        // With the 360x640 dp qualifier at xxhdpi (3 pixels per dp), the screen is 1080x1920
        // pixels. The asserts expect the width key to hold the longer side, 1920, and the height
        // key the shorter, 1080.
        PXKJScreenManager.saveRealMetrics();
        assertEquals(1920, SharepreferenceUtils.getSharedPreferencesToInt("pxkj_screen_width_key", 0));
        assertEquals(1080, SharepreferenceUtils.getSharedPreferencesToInt("pxkj_screen_height_key", 0));

        BackendServer server = Backend.start();
        JsonObject fix = new JsonObject();
        fix.addProperty("name", Activity.class.getName());
        fix.addProperty("brand", PXKJScreenManager.BRAND);
        fix.addProperty("model", PXKJScreenManager.MODEL);
        // The fix names the activity class and this device's BRAND and MODEL, and is appended to
        // screenFixes in the bridge data that the server started by Backend.start answers from.
        server.data("bridge").getAsJsonArray("screenFixes").add(fix);
        PXKJScreenManager.getScreenConfig();
        // The config arrives in the background, so the test polls the saved string until the
        // activity's class name shows up in it.
        assertTrue(Backend.await(() -> SharepreferenceUtils
                .getSharedPreferencesToString("pxkj_screen_config_key", "").contains(Activity.class.getName())));
        // only this device's fixes are kept
        String config = SharepreferenceUtils.getSharedPreferencesToString("pxkj_screen_config_key", "");
        assertTrue(!config.contains("xiaomi"));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout game = new FrameLayout(activity);
        SurfaceView surface = new SurfaceView(activity);
        // The surface starts at 100x100, so the 1920x1080 asserted after fixLayoutParams can only
        // come from the manager.
        game.addView(surface, new FrameLayout.LayoutParams(100, 100));
        activity.setContentView(game);
        PXKJScreenManager.fixLayoutParams(activity);
        ViewGroup.LayoutParams lp = surface.getLayoutParams();
        assertEquals(1920, lp.width);
        assertEquals(1080, lp.height);
    }
}
