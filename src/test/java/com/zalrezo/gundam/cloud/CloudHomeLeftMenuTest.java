/*
 * Hosts CloudHomeLeftMenuFragment in a minimal activity, signs a user in through LoginManager,
 * waits for the backend's order list and then creates and binds rows by hand to check their text
 * and the click callback. The header's nickname is set at once from the signed-in user, but the
 * list adapter appears only after the backend answers, hence the awaits. Signing in as a second
 * user and replacing the fragment reloads the list for that user's orders.
 */
package com.zalrezo.gundam.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalrezo.gundam.Backend;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.CloudHookManageGameInfo;
import com.zalrezo.gundam.fengwo.ui.fragment.CloudHomeLeftMenuFragment;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.vip.bean.LoginResultV1Info;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The side menu of the cloud hook home page lists the user's orders from the backend. */
@RunWith(RobolectricTestRunner.class)
public class CloudHomeLeftMenuTest {

    /** Hosts the menu as the home page does. */
    public static class Host extends Activity implements CloudHomeLeftMenuFragment.OnListFragmentInteractionListener {
        /**
         * Set only by the fragment's interaction callback; null until a row is clicked.
         */
        CloudHookManageGameInfo chosen;

        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout frame = new FrameLayout(this);
            // The fragment is placed into the container with this id, so the frame must carry it.
            frame.setId(R.id.leftmenu_frameLayout);
            setContentView(frame);
        }

        @Override
        public void onListFragmentInteraction(CloudHookManageGameInfo item) {
            chosen = item;
        }
    }

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @Test
    public void listsTheOrdersAndHandsOnTheChosenOne() throws Exception {
        final Host host = Robolectric.buildActivity(Host.class).setup().get();
        LoginResultV1Info user = new LoginResultV1Info();
        user.UserId = 10001;
        user.NickName = "星海玩家";
        // registerSuccess stores the user that the fragment reads for its header and for the order
        // request.
        LoginManager.getInstance().registerSuccess(host, user);
        // commitNow runs the transaction at once, so the header can be checked on the next line
        // without idling the looper.
        host.getFragmentManager().beginTransaction().replace(R.id.leftmenu_frameLayout, new CloudHomeLeftMenuFragment()).commitNow();

        assertEquals("星海玩家", ((TextView) host.findViewById(R.id.fw_ygj_index_new_head_name)).getText().toString());
        // The list and its adapter exist only after the backend's order reply, so await polls for
        // both.
        assertTrue(Backend.await(() -> host.findViewById(R.id.list) != null
                && ((RecyclerView) host.findViewById(R.id.list)).getAdapter() != null));
        RecyclerView list = (RecyclerView) host.findViewById(R.id.list);
        RecyclerView.Adapter adapter = list.getAdapter();
        // Creating and binding holders directly gives rows for positions 0 and 1 without depending
        // on a layout pass.
        RecyclerView.ViewHolder first = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(first, 0);
        RecyclerView.ViewHolder second = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(second, 1);
        assertEquals("4001", ((TextView) first.itemView.findViewById(R.id.fw_ygj_game_m_item_num)).getText().toString());
        // The second row shows a4002 as its number, while the click below hands on an OrderID of
        // 4002.
        assertEquals("a4002", ((TextView) second.itemView.findViewById(R.id.fw_ygj_game_m_item_num)).getText().toString());

        second.itemView.performClick();
        // The click reaches Host through OnListFragmentInteractionListener, carrying the item
        // bound at position 1.
        assertEquals("4002", host.chosen.OrderID);

        // an on-hook order, made with no channel chosen, shows the game's first channel
        user.UserId = 10002;
        // Switching the signed-in user to 10002 and adding a new fragment makes the list load that
        // user's orders.
        LoginManager.getInstance().registerSuccess(host, user);
        host.getFragmentManager().beginTransaction().replace(R.id.leftmenu_frameLayout, new CloudHomeLeftMenuFragment()).commitNow();
        assertTrue(Backend.await(() -> host.findViewById(R.id.list) != null
                && ((RecyclerView) host.findViewById(R.id.list)).getAdapter() != null));
        list = (RecyclerView) host.findViewById(R.id.list);
        RecyclerView.ViewHolder onHook = list.getAdapter().onCreateViewHolder(list, 0);
        list.getAdapter().onBindViewHolder(onHook, 0);
        assertEquals("官方服", ((TextView) onHook.itemView.findViewById(R.id.fw_ygj_game_m_item_way)).getText().toString());
    }
}
