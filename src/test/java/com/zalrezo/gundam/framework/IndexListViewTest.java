/*
 * Starts the replacement backend, puts the home list view into a bare activity and waits until the
 * headline container shows two rows. It then adds a third headline to the server's data and leaves
 * a crack game's detail page, expecting the container to load again and show three rows. At the
 * end the added entry is taken out of the server data, so later tests that share it read the list
 * as it was.
 */
package com.zalrezo.gundam.framework;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.zalrezo.gundam.Backend;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.ui.activity.CrackGamesDetailActivity;
import com.zalrezo.gundam.view.index.IndexListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * The home page shows the backend's headlines in the home header, and loads them again when a
 * crack game's page is left (its back posts IndexListViewEvent.UpdateData("TouTiao")).
 */
@RunWith(RobolectricTestRunner.class)
public class IndexListViewTest {

    @Test
    public void headlinesLoadAndReloadWhenACrackGamePageIsLeft() throws Exception {
        BackendServer server = Backend.start();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.setContentView(new IndexListView(host));
        final ViewGroup headlines = (ViewGroup) host.findViewById(R.id.hhl_headlines_ll);
        // Headlines load asynchronously, so the child count is polled rather than read right after
        // setContentView.
        Backend.await(() -> headlines.getChildCount() == 2);
        assertEquals(View.VISIBLE, headlines.getVisibility());

        JsonObject added = new JsonObject();
        added.addProperty("Title", "开服表已更新");
        added.addProperty("Url", "http://www.gamehub.example/news/3");
        // Changes the server's live JSON in place; only a fresh fetch by the home view can turn it
        // into a third row.
        server.data("framework").getAsJsonArray("touTiao").add(added);
        // No listener is registered here, so the test relies on the home view reacting by itself
        // to the event that this back press posts.
        Robolectric.buildActivity(CrackGamesDetailActivity.class).setup().get().onBackPressed();
        Backend.await(() -> headlines.getChildCount() == 3);
        assertEquals(3, headlines.getChildCount());
        // Removes the added object so other tests reading touTiao from the same server don't see
        // it.
        server.data("framework").getAsJsonArray("touTiao").remove(added);
    }
}
