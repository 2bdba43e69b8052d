/*
 * Loads a game's hook modes using the request object's params and lists them by Name. A tap first
 * saves the mode as YDLManager's temporary method type and then branches. Mode 1 opens the script
 * list for the game's ID with hook type XTH. Any other mode starts the channel activity by class
 * name, with the game info as an extra.
 */
package com.zalrezo.gundam.fengwo.ui.view.cloudhook.visualization;

import android.content.Context;
import android.content.Intent;

import com.google.gson.reflect.TypeToken;
import com.zalrezo.gundam.fengwo.bean.CloudHookChooseGameInfo;
import com.zalrezo.gundam.fengwo.bean.request.YDLHookModeRequestInfo;
import com.zalrezo.gundam.fengwo.ui.view.cloudhook.CloudHookListView;
import com.zalrezo.gundam.manager.ydl.YDLManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.http.HttpConstants;

import java.util.List;

/**
 * The ways a game can be hooked: on-hook (mode 1) goes to the game's on-hook scripts, any other
 * way to the choice of the game's channel.
 */
public class YDLCloudWhereasMethodView extends CloudHookListView<YDLCloudWhereasMethodView.HookMode> {
    /**
     * Given as a string, so a wrong name fails only when a tap starts the activity.
     */
    private static final String CHANNEL_SCREEN = "com.zalrezo.gundam.fengwo.ui.activity.cloud.YDLCloudHookChooseGameChannelActivity";

    /** A way of hooking the game. */
    public static class HookMode {
        /**
         * Filled from the JSON by name. Mode 1 is the only value treated apart.
         */
        public int Mode;
        public String Name;
    }

    /**
     * Supplies the ID for the script list and the extra for the channel screen.
     */
    private final CloudHookChooseGameInfo mGameInfo;

    public YDLCloudWhereasMethodView(Context context, YDLHookModeRequestInfo requestInfo, int from, CloudHookChooseGameInfo gameInfo) {
        super(context);
        mGameInfo = gameInfo;
        load(HttpConstants.API_YGJ_YDL_HOOK_MODE, requestInfo.getParams(), new TypeToken<ResultWrapper<List<HookMode>>>() {
        });
    }

    @Override
    protected String label(HookMode item) {
        return item.Name;
    }

    @Override
    protected void onItemClick(HookMode item) {
        // Saved before branching, so both paths leave the chosen mode in the manager.
        YDLManager.getInstance().setMethodTypeTemp(item.Mode);
        if (item.Mode == 1) {
            IntentUtil.toScriptListFromHookTypeActivity(getContext(), mGameInfo.ID, "XTH");
        } else {
            Intent intent = new Intent().setClassName(getContext(), CHANNEL_SCREEN);
            // This key matches the one CloudHookChooseGameView uses when it opens the same screen.
            intent.putExtra("INTENT_KEY_GAME_INFO", mGameInfo);
            getContext().startActivity(intent);
        }
    }
}
