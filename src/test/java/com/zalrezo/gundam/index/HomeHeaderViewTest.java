/*
 * Builds the home header inside a plain activity, registers its events, loads its shortcuts and
 * then waits for two shortcuts and two topics from the test backend. Clicking the script mode
 * control opens the swap dialog, and picking the general item there must change the label from
 * ROOT模式 to 普通模式. Events are registered before the load and unregistered at the end.
 */
package com.zalrezo.gundam.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zalrezo.gundam.Backend;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.index.ui.view.HomeHeaderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeHeaderViewTest {

    @Test
    public void loadsShortcutsAndTopicsAndFollowsTheScriptMode() throws Exception {
        Backend.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HomeHeaderView header = new HomeHeaderView(activity);
        activity.setContentView(header);
        header.registerEvent();
        header.loadGetHomeShortcutsData();

        RecyclerView topics = (RecyclerView) header.findViewById(R.id.vcl_recyclerview);
        // Both lists are awaited in one condition. The topic list's adapter is null until it is
        // set, so it is checked for null before its count.
        assertTrue(Backend.await(() -> header.getGetHomeShortcutsRecyclerAdapter().getItemCount() == 2
                && topics.getAdapter() != null && topics.getAdapter().getItemCount() == 2));

        // the mode button opens the swap dialog; picking the general mode relabels the button
        TextView mode = (TextView) header.findViewById(R.id.tv_script_model);
        assertEquals("ROOT模式", mode.getText().toString());
        header.findViewById(R.id.ll_script_model).performClick();
        // The latest dialog is the one the mode click just opened; its general item is clicked
        // through findViewById on the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_model_general).performClick();
        assertEquals("普通模式", mode.getText().toString());
        // Pairs with registerEvent above so the header stops listening once the test ends.
        header.unRegisterEvent();
    }
}
