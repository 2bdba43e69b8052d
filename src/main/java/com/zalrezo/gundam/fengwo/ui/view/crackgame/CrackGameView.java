/*
 * Fills a server list from the crack game endpoint, showing each JSON item's APPName and Brief. A
 * click converts the item with Gson into a CrackGameInfo and passes it to the detail activity.
 */
package com.zalrezo.gundam.fengwo.ui.view.crackgame;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zalrezo.gundam.fengwo.bean.CrackGameInfo;
import com.zalrezo.gundam.fengwo.ui.activity.CrackGamesDetailActivity;
import com.zalrezo.gundam.fengwo.ui.view.ServerListView;
import com.zalrezo.gundam.utils.http.HttpConstants;

/**
 * The cracked games; a click opens a game's detail.
 */
public class CrackGameView extends ServerListView {

    public CrackGameView(Context context) {
        super(context);
        // Loading starts as soon as the view is built.
        firdata();
    }

    @Override
    protected String url() {
        return HttpConstants.CRACK_GAME_INFOS;
    }

    @Override
    protected void bind(TextView title, TextView info, JsonObject item) {
        // Each row reads the two fields by key from the raw JSON item.
        title.setText(text(item, "APPName"));
        info.setText(text(item, "Brief"));
    }

    @Override
    protected void onItemClick(JsonObject item) {
        // Rows hold plain JsonObjects, so the item becomes a CrackGameInfo only here, on click.
        getContext().startActivity(new Intent(getContext(), CrackGamesDetailActivity.class)
                .putExtra("crackGameInfo", new Gson().fromJson(item, CrackGameInfo.class)));
    }
}
