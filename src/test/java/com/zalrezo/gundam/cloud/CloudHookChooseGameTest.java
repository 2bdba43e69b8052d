/*
 * Tests the game choice for a cloud phone: open builds CloudHookChooseGameActivity with a
 * ChooseGameSource extra, the game list is filled from the backend, and a click passes the chosen
 * game on as a Parcelable extra. A row of the home game adapter opens
 * YDLCloudWhereasMethodActivity, whose list of hook ways is also loaded from the backend. The
 * source extra decides what back does: some sources only close the page, while a null source goes
 * to the main activity.
 */
package com.zalrezo.gundam.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;

import com.zalrezo.gundam.Backend;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.CloudHookChooseGameInfo;
import com.zalrezo.gundam.fengwo.ui.activity.cloud.CloudHookChooseGameActivity;
import com.zalrezo.gundam.fengwo.ui.activity.cloud.YDLCloudHookChooseGameChannelActivity;
import com.zalrezo.gundam.fengwo.ui.activity.cloud.YDLCloudWhereasMethodActivity;
import com.zalrezo.gundam.fengwo.adapter.CrackGamesRecyclerAdapter;
import com.zalrezo.gundam.fengwo.viewholder.CrackGamesHolder;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.TopicInfo;
import com.zalrezo.gundam.vip.bean.LoginResultV1Info;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * Choosing a game for a cloud phone: the game list comes from the backend; a home game row opens
 * the ways to hook its game.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudHookChooseGameTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    /**
     * The source string is stored under ChooseGameSource; null is allowed and gives the default
     * back path.
     */
    private CloudHookChooseGameActivity open(String source) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudHookChooseGameActivity.class)
                .putExtra("ChooseGameSource", source);
        return Robolectric.buildActivity(CloudHookChooseGameActivity.class, intent).setup().get();
    }

    @Test
    public void choosingAGameOpensItsChannels() throws Exception {
        CloudHookChooseGameActivity activity = open("YGJ_EVENT_CHOOSE_GAME_WEB");
        final ListView list = (ListView) activity.findViewById(R.id.cloud_list);
        // The list fills asynchronously from the backend, so the test waits until it holds exactly
        // two games.
        assertTrue(Backend.await(() -> list.getAdapter().getCount() == 2));
        // The adapter's items are the game names themselves.
        assertEquals("星海战纪", list.getAdapter().getItem(0));

        // performItemClick runs the list's item click listener just as a tap at position 0 would.
        shadowOf(list).performItemClick(0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(YDLCloudHookChooseGameChannelActivity.class.getName(), next.getComponent().getClassName());
        // The game is passed as a Parcelable under INTENT_KEY_GAME_INFO; ID 101 and SportYGJ come
        // from the backend's data for the first game.
        CloudHookChooseGameInfo game = next.getParcelableExtra("INTENT_KEY_GAME_INFO");
        assertEquals(101, game.ID);
        assertTrue(game.SportYGJ);
    }

    @Test
    public void aHomeGameRowsCloudHookOpensTheHookWaysOfThatGame() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        LoginResultV1Info user = new LoginResultV1Info();
        user.UserId = 10001;
        // The user is signed in before the row is clicked, so the click runs with a current user.
        LoginManager.getInstance().registerSuccess(home, user);
        // A topic parsed from JSON, as the backend sends it, with only the TopicID, TopicName and
        // SportYGJ fields set.
        TopicInfo topic = new Gson().fromJson("{\"TopicID\":101,\"TopicName\":\"星海战纪\",\"SportYGJ\":true}", TopicInfo.class);
        CrackGamesRecyclerAdapter rows = new CrackGamesRecyclerAdapter(home, Arrays.asList(topic));
        // A FrameLayout serves only as the parent for inflating the row.
        CrackGamesHolder row = rows.onCreateViewHolder(new FrameLayout(home), 0);
        rows.onBindViewHolder(row, 0);
        row.itemView.findViewById(R.id.rv_ydl_run).performClick();

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(YDLCloudWhereasMethodActivity.class.getName(), next.getComponent().getClassName());
        // The ways page is built from exactly the intent the row's click started.
        YDLCloudWhereasMethodActivity ways = Robolectric.buildActivity(YDLCloudWhereasMethodActivity.class, next).setup().get();
        // its onCreate sets no layout; setting one runs its initView, which lists the hook ways
        LinearLayout root = new LinearLayout(ways);
        root.setId(R.id.acwml_root_layout);
        ways.setContentView(root);
        final ListView list = (ListView) ways.findViewById(R.id.cloud_list);
        // Two hook ways come back from the backend; position 1 is then clicked.
        assertTrue(Backend.await(() -> list.getAdapter().getCount() == 2));
        shadowOf(list).performItemClick(1);
        CloudHookChooseGameInfo game = shadowOf(ways).getNextStartedActivity().getParcelableExtra("INTENT_KEY_GAME_INFO");
        // The game passed on keeps the topic's ID 101 and its name, so the row's topic reaches the
        // next page.
        assertEquals(101, game.ID);
        assertEquals("星海战纪", game.TopicName);
    }

    @Test
    public void backClosesOnlyForTheWebAndExpiredSources() {
        CloudHookChooseGameActivity web = open("来自云挂机失效页面");
        // For this source, back finishes the page without starting anything else.
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(web.isFinishing());

        CloudHookChooseGameActivity other = open(null);
        other.findViewById(R.id.back_iv).performClick();
        // For a null source, the back view does not finish the page but starts the main activity.
        assertFalse(other.isFinishing());
        Intent next = shadowOf(other).getNextStartedActivity();
        // The target is compared by the end of its class name, without a reference to the class
        // itself.
        assertTrue(next.getComponent().getClassName().endsWith("GunDamMainActivity"));
    }
}
