/*
 * Tests the search screen on a Robolectric main looper, with the test backend started before each
 * test. Each test opens the screen through the Intent that IntentUtil.toSearchActivity sends. An
 * empty key shows the hot keys and recommendations, while a key in the search field is searched
 * once the looper has advanced 600 ms. The tests then check the result count, the remembered last
 * key, the fall-back to hot keys for a blank key, and the empty-result text, using view visibility
 * and adapter counts.
 */
package com.zalrezo.gundam.hook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.zalrezo.gundam.Backend;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.ui.activity.SearchActivity;
import com.zalrezo.gundam.utils.IntentUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    /**
     * Takes the Intent that the helper started from the application, instead of building one, so
     * the screen sees the same extras it gets in the app. The activity is then built and set up
     * with that Intent.
     */
    private SearchActivity open(String key) {
        IntentUtil.toSearchActivity(RuntimeEnvironment.getApplication(), key);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    /**
     * Advances the main looper by 600 ms of virtual time, so delayed work posted after a text
     * change runs. Each search in these tests has to fire within that span.
     */
    private static void typed() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * Casts the screen's result adapter; anything other than a RecyclerView adapter fails here.
     */
    private static RecyclerView.Adapter results(SearchActivity a) {
        return (RecyclerView.Adapter) a.getAdapter();
    }

    @Test
    public void withoutKeyShowsHotKeysAndRecommendations() throws Exception {
        final SearchActivity a = open("");
        final GridView hot = (GridView) a.findViewById(R.id.gv_my_search_history);
        // Six hot keys arrive from the backend. The grid's adapter is null until then, so the null
        // check must come before the count.
        assertTrue(Backend.await(() -> hot.getAdapter() != null && hot.getAdapter().getCount() == 6));
        assertTrue(Backend.await(() -> a.findViewById(R.id.maybeSearch).getVisibility() == View.VISIBLE));
        // The recommendation list is read only after the maybe-search block turns visible, and it
        // must then hold two entries.
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.search_scrollview).getVisibility());
    }

    @Test
    public void keyFromIntentSearchesAndIsRemembered() throws Exception {
        // The key from the Intent fills the field. After the delay, its search gives two results
        // and the key appears as the last-searched entry.
        final SearchActivity a = open("龙之突袭");
        assertEquals("龙之突袭", ((EditText) a.findViewById(R.id.search_key_fuzzy_et)).getText().toString());
        typed();
        assertTrue(Backend.await(() -> results(a).getItemCount() == 2));
        assertEquals(View.VISIBLE, a.findViewById(R.id.searchResultContainer).getVisibility());
        assertEquals("龙之突袭", ((TextView) a.findViewById(R.id.tv_search_last)).getText().toString());
    }

    @Test
    public void hotKeyClickSearchesForIt() throws Exception {
        final SearchActivity a = open("");
        final GridView hot = (GridView) a.findViewById(R.id.gv_my_search_history);
        assertTrue(Backend.await(() -> hot.getAdapter() != null && hot.getAdapter().getCount() == 6));
        // Builds the view of hot key 2 straight from the adapter and clicks it. That click alone
        // must put 农场时光 into the field, with no grid layout needed.
        View farm = hot.getAdapter().getView(2, null, hot);
        farm.performClick();
        assertEquals("农场时光", ((EditText) a.findViewById(R.id.search_key_fuzzy_et)).getText().toString());
        typed();
        assertTrue(Backend.await(() -> results(a).getItemCount() == 1));
    }

    @Test
    public void blankKeyGoesBackToHotKeysWithoutSearching() throws Exception {
        SearchActivity a = open("龙之突袭");
        EditText input = (EditText) a.findViewById(R.id.search_key_fuzzy_et);
        // Three spaces count as blank. The result container hides, the hot-key scroll view shows
        // and the clear button hides, all checked without waiting on the backend.
        input.setText("   ");
        typed();
        assertEquals(View.GONE, a.findViewById(R.id.searchResultContainer).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.search_scrollview).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.search_key_clear_iv).getVisibility());
    }

    @Test
    public void keyWithNoMatchShowsTheEmptyView() throws Exception {
        // A key that no game matches fills the result container with the empty-search text, which
        // is awaited because the answer comes from the backend.
        final SearchActivity a = open("no such game");
        typed();
        final String empty = a.getString(R.string.fw1_load_search_empty);
        final View container = a.findViewById(R.id.searchResultContainer);
        assertTrue(Backend.await(() -> Views.hasText(container, empty)));
    }
}
