package com.zalrezo.gundam.fengwo.ui.view.cloudhook;

import android.content.Context;
import android.content.Intent;

import com.zalrezo.gundam.fengwo.bean.CloudHookChooseGameInfo;

/**
 * The game picker of cloud hooking: a tap opens the channel choice of the game.
 */
public class CloudHookChooseGameView extends CloudHookAddGameView {
    private static final String CHANNEL_SCREEN = "com.zalrezo.gundam.fengwo.ui.activity.cloud.YDLCloudHookChooseGameChannelActivity";

    public CloudHookChooseGameView(Context context, String chooseGameSource) {
        super(context, null);
    }

    /** Loads the games again. */
    public void fishFistData() {
        loadGames();
    }

    @Override
    protected void onItemClick(CloudHookChooseGameInfo item) {
        Intent intent = new Intent().setClassName(getContext(), CHANNEL_SCREEN);
        intent.putExtra("INTENT_KEY_GAME_INFO", item);
        getContext().startActivity(intent);
    }
}
