/*
 * Builds a skin page for topic 101 inside a plain activity with the test backend running. It
 * checks the list (a header row and three skins), the share text, the header's skin name and the
 * game's install state. Tapping a skin row renames the header and stores that skin's id under a
 * preference key that ends in the topic id. A stored id makes that skin the one preselected on the
 * next build.
 */
package com.zalrezo.gundam.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zalrezo.gundam.Backend;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.index.ui.view.BeautityPagerItemView;
import com.zalrezo.gundam.utils.SharepreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BeautityPagerItemViewTest {

    /**
     * The backend must run before the page is built, because the page is never asked to load and
     * yet its list fills; the activity gives the page a window to live in.
     */
    private static BeautityPagerItemView page(long topicID) throws Exception {
        Backend.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BeautityPagerItemView page = new BeautityPagerItemView(activity, topicID);
        activity.setContentView(page);
        return page;
    }

    @Test
    public void listsTheTopicsSkinsUnderTheHeaderAndKeepsTheChosenOne() throws Exception {
        BeautityPagerItemView page = page(101);
        RecyclerView list = page.getRecyclerView();
        // the header and three skins
        assertTrue(Backend.await(() -> list.getAdapter().getItemCount() == 4));
        // The share info is read straight after the list fills, so it has to be set by the same
        // load.
        assertEquals("来看看这些皮肤", page.getAppShareInfo().Content);
        // Idling lets the list bind its header row, and tv_heander_name is looked up only after
        // that.
        shadowOf(Looper.getMainLooper()).idle();
        TextView name = (TextView) page.findViewById(R.id.tv_heander_name);
        assertEquals("星空", name.getText().toString());
        // the topic's game is not on this device
        assertEquals("未安装", ((TextView) page.findViewById(R.id.tv_install_game)).getText().toString());

        // Adapter position 2 is the second skin, because position 0 is the header. Clicking it
        // must switch the header name and write s101b under constants_skip_check_id101.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("烈焰", name.getText().toString());
        assertEquals("s101b", SharepreferenceUtils.getSharedPreferencesToString("constants_skip_check_id101", ""));
    }

    @Test
    public void aStoredChoicePreselectsThatSkin() throws Exception {
        // The choice is written before the page exists so the page can read it while loading. The
        // preference lives only inside this test's Robolectric run.
        SharepreferenceUtils.setSharedPreferencesToString("constants_skip_check_id101", "s101c");
        BeautityPagerItemView page = page(101);
        // the header is in the list once the skins are in
        assertTrue(Backend.await(() -> page.findViewById(R.id.tv_heander_name) != null
                && "冰霜".contentEquals(((TextView) page.findViewById(R.id.tv_heander_name)).getText())));
    }
}
