/*
 * Drives TopicInfoActivity under Robolectric against the test Backend server. Each test opens the
 * screen with a topic id in the intent and reads its state through the swipe-refresh content
 * view's list. Every test calls Backend.start() before opening the screen, then polls with
 * Backend.await, because the topic loads asynchronously. rows() subtracts headers and footers, so
 * the counts compare data rows only. Topic ids 42, 999 and 7 pick three server answers: twelve
 * posts over two pages, an unknown topic, and a topic with no posts. The last test points the
 * backend at a 404 path through a system property to reach the failed view, then restores it.
 */
package com.zalrezo.gundam.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.zalrezo.gundam.Backend;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.TopicInfoActivity;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.TopicInfo;
import com.zalrezo.gundam.model.TwitterInfo;
import com.zalrezo.gundam.vip.bean.LoginResultV1Info;
import com.zalrezo.gundam.view.loadview.listview.RefreshListView;
import com.zalrezo.gundam.view.loadview.swiperefresh.ReDefaultSwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A game's topic page loads its posts from the backend page by page. */
@RunWith(RobolectricTestRunner.class)
public class TopicInfoActivityTest {

    /**
     * The id goes in under "topic_id_key", the key the screen reads. setup() takes the activity
     * through create, start and resume before returning it.
     */
    private static TopicInfoActivity open(long topicId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicInfoActivity.class)
                .putExtra("topic_id_key", topicId);
        return Robolectric.buildActivity(TopicInfoActivity.class, intent).setup().get();
    }

    private static RefreshListView list(TopicInfoActivity activity) {
        // The content view is the swipe-refresh layout, and the loaded rows appear in its inner
        // list.
        return ((ReDefaultSwipeRefreshLayout) activity.getContentView()).getmListView();
    }

    /** Rows of the list, without its headers and footers. */
    private static int rows(RefreshListView list) {
        ListAdapter adapter = list.getAdapter();
        // A null adapter means nothing has been set yet, which counts as zero rows. Otherwise
        // headers and footers are taken off the count, so 13 adapter items with no header and the
        // load-more footer give 12.
        return adapter == null ? 0 : adapter.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void loadsPinnedPostAdAndPagesOfPosts() throws Exception {
        Backend.start();
        TopicInfoActivity activity = open(42);
        final RefreshListView list = list(activity);
        // The first page arrives asynchronously, so the test waits for any row before checking the
        // exact count.
        assertTrue(Backend.await(() -> rows(list) > 0));
        // the pinned post, the list ad, then the first 10 of 12 posts
        assertEquals(12, rows(list));
        assertEquals("星辰高达", ((TextView) activity.findViewById(R.id.topic_name_tv)).getText().toString());

        // the load-more footer asks for page 2, which appends the last 2 posts
        ListAdapter adapter = list.getAdapter();
        // The last adapter position is the load-more footer. It is built fresh with a null
        // convertView and clicked directly, as a user's tap would.
        View foot = adapter.getView(adapter.getCount() - 1, null, list);
        foot.performClick();
        // Page 2 adds its 2 posts to the 12 rows already shown. A count of 14 means the page was
        // appended, not put in place of the first.
        assertTrue(Backend.await(() -> rows(list) == 14));
    }

    @Test
    public void unknownTopicShowsTheServersMessage() throws Exception {
        Backend.start();
        RefreshListView list = list(open(999));
        // The server's message for an unknown id reaches the user as a toast. Waiting on its text
        // also ensures the answer was handled before the rows are counted.
        assertTrue(Backend.await(() -> "话题不存在".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, rows(list));
    }

    @Test
    public void topicWithoutPostsShowsTheTopicFooter() throws Exception {
        Backend.start();
        TopicInfoActivity activity = open(7);
        final RefreshListView list = list(activity);
        // The no-posts footer is added only once the answer arrives, so its appearance is the
        // signal to wait for.
        assertTrue(Backend.await(() -> list.getFooterViewsCount() == 1));
        ListAdapter adapter = list.getAdapter();
        TextView foot = (TextView) adapter.getView(adapter.getCount() - 1, null, list);
        assertEquals(activity.getString(R.string.topic_no_twitter), foot.getText().toString());
    }

    /** A pinned post does nothing, a post (the last one too) opens its comments, send opens the writer. */
    @Test
    public void postsOpenTheirCommentsAndSendOpensTheWriter() throws Exception {
        Backend.start();
        LoginResultV1Info user = new LoginResultV1Info();
        user.UserId = 500;
        // Registers a signed-in user with id 500 before the screen opens, so the clicks below run
        // as that user.
        LoginManager.getInstance().registerSuccess(null, user);
        TopicInfoActivity activity = open(42);
        final RefreshListView list = list(activity);
        assertTrue(Backend.await(() -> rows(list) == 12));
        // Positions given to performItemClick count the headers, so data rows start at this
        // offset.
        int headers = list.getHeaderViewsCount();

        // Position 0 of the data is the pinned post, which starts nothing.
        list.performItemClick(null, headers, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // headers + 11 is the last of the 12 rows, the tenth post of page 1, whose post id is
        // checked below as 4210.
        list.performItemClick(null, headers + 11, 0);
        Intent comments = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.zalrezo.gundam.activity.CommentInfoActivity", comments.getComponent().getClassName());
        assertEquals(4210L, ((TwitterInfo) comments.getSerializableExtra("info")).getSTID());

        activity.findViewById(R.id.topic_send_twitter_tv).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.zalrezo.gundam.activity.SendTwitterActivity", send.getComponent().getClassName());
        assertEquals(42L, ((TopicInfo) send.getSerializableExtra("info")).getTopicID());

        activity.findViewById(R.id.topic_back_tv).performClick();
        assertTrue(activity.isFinishing());
    }

    /** When the backend answers with an error the failed view shows; tapping it loads the topic again. */
    @Test
    public void failedLoadShowsTheRetryView() throws Exception {
        String backend = Backend.start().url();
        // the server answers 404 to every path under /down
        System.setProperty("gundam.backend", backend + "/down");
        TopicInfoActivity activity = open(42);
        final ViewGroup root = (ViewGroup) activity.findViewById(R.id.rl_root);
        final View content = activity.getContentView();
        // the answer may come before setup() returns, so wait for the failed view's text itself
        final String failedText = activity.getString(R.string.fw1_load_failed);
        // The failed view takes the content's place as root's second child. Checking its first
        // child's text, not only the child's type, keeps the check from matching before the answer
        // has landed.
        assertTrue(Backend.await(() -> root.getChildAt(1) instanceof ViewGroup
                && ((ViewGroup) root.getChildAt(1)).getChildAt(0) instanceof TextView
                && failedText.equals(((TextView) ((ViewGroup) root.getChildAt(1)).getChildAt(0)).getText().toString())));
        View failed = root.getChildAt(1);
        assertNotSame(content, failed);

        // The base URL is restored before the retry, so the second load succeeds.
        System.setProperty("gundam.backend", backend);
        failed.performClick();
        final RefreshListView list = list(activity);
        assertTrue(Backend.await(() -> rows(list) == 12));
        // The same content instance is back in slot 1, so the failed view swapped it out rather
        // than the screen being rebuilt.
        assertSame(content, root.getChildAt(1));
    }
}
