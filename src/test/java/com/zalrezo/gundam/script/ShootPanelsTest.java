/*
 * Exercises the three floating panels of the shooting helper under Robolectric. The settings they
 * share live in SharedPreferences, and changes reach the panels through the default EventBus. The
 * resource panel takes its size and place from the saved screen size and shows or hides its
 * pictures by event while attached. The crosshair reads the saved icon and colour keys when built
 * and on each ShootAimedEvent. The settings dialog writes those same keys when its radio groups
 * change.
 */
package com.zalrezo.gundam.script;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.fengwoscript.ui.skip.shoot.ShootAimedDialog;
import com.zalrezo.gundam.fengwoscript.ui.skip.shoot.ShootResourceDialog;
import com.zalrezo.gundam.fengwoscript.ui.skip.shoot.ShootUiSetDialog;
import com.zalrezo.gundam.utils.SharepreferenceUtils;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The shooting-game helper's three panels: resources, crosshair and settings. */
@RunWith(RobolectricTestRunner.class)
public class ShootPanelsTest {

    @Test
    public void resourcePanelFloatsBesideTheGameAndFollowsTheChoices() {
        // The asserted 1060x1080 size and the 760/135 offsets below all follow from this saved
        // 1920x1080 screen.
        SharepreferenceUtils.setSharePreferencesToInt("pxkj_screen_width_key", 1920);
        SharepreferenceUtils.setSharePreferencesToInt("pxkj_screen_height_key", 1080);
        ShootResourceDialog panel = new ShootResourceDialog(RuntimeEnvironment.getApplication());
        // addFloat is called twice in a row, and the test only requires that this leaves the panel
        // attached.
        panel.addFloat();
        panel.addFloat();
        // Running the main looper lets any posted window work take effect before the layout params
        // and attachment are read.
        shadowOf(Looper.getMainLooper()).idle();
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) panel.getLayoutParams();
        assertEquals(1060, lp.width);
        assertEquals(1080, lp.height);
        assertEquals(760, lp.x);
        assertEquals(135, lp.y);
        assertTrue(panel.isAttachedToWindow());

        Event.ShootSelectResourceEvent off = new Event.ShootSelectResourceEvent();
        // Type 4 is the choice shown by view iv_4; an unchecked choice is expected to set it GONE.
        off.type = 4;
        off.isCheck = false;
        EventBus.getDefault().post(off);
        ImageView car = (ImageView) panel.findViewById(R.id.iv_4);
        assertEquals(View.GONE, car.getVisibility());

        Event.ShootResourceModeEvent small = new Event.ShootResourceModeEvent();
        // Resource mode 1 swaps iv_4's picture for fix_car_sm_resource.
        small.type = 1;
        EventBus.getDefault().post(small);
        assertEquals(R.drawable.fix_car_sm_resource, shadowOf(car.getDrawable()).getCreatedFromResId());

        panel.removeFloat();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(panel.isAttachedToWindow());
        off.isCheck = true;
        // After removeFloat, a checked event no longer brings the picture back, so the detached
        // panel no longer acts on these events.
        EventBus.getDefault().post(off);
        assertEquals(View.GONE, car.getVisibility());
    }

    @Test
    public void crosshairShowsTheSavedStarAndKeepsTheLayoutsForAnUnknownOne() {
        // The icon key holds the star number and the colour key its colour; "2" with "green"
        // selects shoot_star_2_green.
        SharepreferenceUtils.setSharedPreferencesToString("constants_shoot_start_icon_id", "2");
        SharepreferenceUtils.setSharedPreferencesToString("constants_shoot_start_color_id", "green");
        // The star picture is already set when the panel is built, before addFloat.
        ShootAimedDialog aim = new ShootAimedDialog(RuntimeEnvironment.getApplication());
        ImageView star = (ImageView) aim.findViewById(R.id.iv_1);
        assertEquals(R.drawable.shoot_star_2_green, shadowOf(star.getDrawable()).getCreatedFromResId());

        aim.addFloat();
        shadowOf(Looper.getMainLooper()).idle();
        SharepreferenceUtils.setSharedPreferencesToString("constants_shoot_start_color_id", "blue");
        // The event makes the attached panel read the keys again, so the new colour gives
        // shoot_star_2_blue.
        EventBus.getDefault().post(new Event.ShootAimedEvent());
        assertEquals(R.drawable.shoot_star_2_blue, shadowOf(star.getDrawable()).getCreatedFromResId());

        // An icon id with no matching picture leaves the star as it was, still star 2 in blue.
        SharepreferenceUtils.setSharedPreferencesToString("constants_shoot_start_icon_id", "9");
        EventBus.getDefault().post(new Event.ShootAimedEvent());
        assertEquals(R.drawable.shoot_star_2_blue, shadowOf(star.getDrawable()).getCreatedFromResId());
        aim.removeFloat();
    }

    @Test
    public void settingsSaveTheChoicesThatTheCrosshairReads() {
        SharepreferenceUtils.setSharedPreferencesToString("constants_shoot_start_icon_id", "3");
        SharepreferenceUtils.setSharedPreferencesToString("constants_shoot_start_color_id", "red");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // show is static and takes the activity; ShadowDialog then reports the dialog it built as
        // the latest.
        ShootUiSetDialog.show(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RadioGroup look = (RadioGroup) dialog.findViewById(R.id.rb_rticle_appearance);
        RadioGroup colour = (RadioGroup) dialog.findViewById(R.id.rb_rticle_color);
        // The checked buttons come from the saved keys: "3" checks img_03 and "red" checks
        // img_red.
        assertEquals(R.id.img_03, look.getCheckedRadioButtonId());
        assertEquals(R.id.img_red, colour.getCheckedRadioButtonId());
        // The window is 496 dp wide, converted with the screen density, with one pixel allowed for
        // rounding.
        assertEquals(activity.getResources().getDisplayMetrics().density * 496,
                dialog.getWindow().getAttributes().width, 1);

        // Checking a button saves at once, with no confirm step: img_01 writes "1" and img_green
        // writes "green".
        look.check(R.id.img_01);
        colour.check(R.id.img_green);
        assertEquals("1", SharepreferenceUtils.getSharedPreferencesToString("constants_shoot_start_icon_id", ""));
        assertEquals("green", SharepreferenceUtils.getSharedPreferencesToString("constants_shoot_start_color_id", ""));

        ((CheckBox) dialog.findViewById(R.id.cb_start_shoot)).setChecked(false);
        ((CheckBox) dialog.findViewById(R.id.cb_start_resource)).setChecked(false);
        // The read defaults to true, so false proves that unchecking the crosshair box wrote the
        // key.
        assertFalse(SharepreferenceUtils.getSharedPreferencesToBoolean("constants_shoot_star_check", true));
        // Clicking tv_start_skip is expected to dismiss the dialog.
        dialog.findViewById(R.id.tv_start_skip).performClick();
        assertFalse(dialog.isShowing());
        // the next show builds a new dialog
        ShootUiSetDialog.show(activity);
        assertTrue(ShadowDialog.getLatestDialog() != dialog);
        // dismissDialog closes the dialog from the last show so that it does not outlive the test.
        ShootUiSetDialog.dismissDialog();
    }
}
