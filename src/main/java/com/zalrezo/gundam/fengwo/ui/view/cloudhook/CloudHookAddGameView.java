/*
 * Lists the games that the games endpoint returns for the logged-in user and hands a tapped game
 * to a callback given at construction. The constructor stores the callback first and then starts
 * the load. The base list builds each row from the game's TopicName and sends taps back to
 * onItemClick.
 */
package com.zalrezo.gundam.fengwo.ui.view.cloudhook;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.zalrezo.gundam.fengwo.bean.CloudHookChooseGameInfo;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.utils.http.HttpConstants;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The games that can be hooked on a cloud phone; a tap hands the game to the caller.
 */
public class CloudHookAddGameView extends CloudHookListView<CloudHookChooseGameInfo> {

    /**
     * Receives the game behind the tapped row.
     */
    public interface CloudHookAddItemClickInf {
        void itemClickCall(CloudHookChooseGameInfo info);
    }

    /**
     * May be null. Taps are then ignored.
     */
    private final CloudHookAddItemClickInf mItemClick;

    public CloudHookAddGameView(Context context, CloudHookAddItemClickInf itemClick) {
        super(context);
        mItemClick = itemClick;
        loadGames();
    }

    /**
     * Protected so subclasses can reload. Each call replaces the URL, params and type that the
     * base view keeps for retry.
     */
    protected void loadGames() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("UserID", String.valueOf(LoginManager.getInstance().getUid()));
        load(HttpConstants.API_YGJ_YDL_GAMES, params, new TypeToken<ResultWrapper<List<CloudHookChooseGameInfo>>>() {
        });
    }

    @Override
    protected String label(CloudHookChooseGameInfo item) {
        // The row text is the game's TopicName.
        return item.TopicName;
    }

    @Override
    protected void onItemClick(CloudHookChooseGameInfo item) {
        // With a null callback a tap does nothing here.
        if (mItemClick != null) {
            mItemClick.itemClickCall(item);
        }
    }
}
