/*
 * Drives the permission dialog's click under a faked MIUI version property. clickOn overrides
 * ro.miui.ui.version.name through ShadowSystemProperties, builds the screen, and calls onClick
 * with a fresh view, so the chosen branch depends on the property. resetProperties clears the
 * override after each test, so one test's version does not carry into the next.
 */
package com.zalrezo.gundam.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.zalrezo.gundam.activity.DialogActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;

/** The floating-window permission dialog before a script starts: its button by MIUI version. */
@RunWith(RobolectricTestRunner.class)
public class DialogActivityTest {

    @After
    public void resetProperties() {
        ShadowSystemProperties.reset();
    }

    private static DialogActivity clickOn(String miuiVersion) {
        ShadowSystemProperties.override("ro.miui.ui.version.name", miuiVersion);
        DialogActivity activity = Robolectric.buildActivity(DialogActivity.class).setup().get();
        // onClick is passed a bare, unattached View; the outcome is read only from the started
        // intent and isFinishing.
        activity.onClick(new View(activity));
        return activity;
    }

    @Test
    public void miui5OpensThisAppsSettingsAndCloses() {
        DialogActivity activity = clickOn("V5");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        // The data URI's scheme-specific part is the app's own package name, so the details page
        // opened is this app's.
        assertEquals(activity.getPackageName(), next.getData().getSchemeSpecificPart());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherPhonesOnlyClose() {
        // An empty version name stands for a phone that is not MIUI 5.
        DialogActivity activity = clickOn("");
        // A null next intent means nothing was started before the screen closed.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
