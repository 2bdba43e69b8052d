package com.zalrezo.gundam.framework;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import com.beltato.core.basecontent.helper.AppManager;
import com.zalrezo.gundam.fengwo.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A screen whose onCreate is hidden runs only its base class's onCreate: it joins the screen
 * stack and sets no content, so none of the steps that need views (initView...) runs.
 */
@RunWith(RobolectricTestRunner.class)
public class HiddenOnCreateTest {

    @Test
    public void baseOnCreateNeedsNoViews() {
        int before = AppManager.getAppManager().getStackActivity();
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(before + 1, AppManager.getAppManager().getStackActivity());
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        assertEquals(0, content.getChildCount());
    }
}
