/*
 * Loads the scripts for one game and hook type as the logged-in user and labels each row by
 * ScriptName. A tap opens the cloud hook home page with mode 6, the game id, and the tapped
 * script's ScriptID and OnlyID.
 */
package com.zalrezo.gundam.fengwo.ui.view.cloudhook;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.manager.ydl.YDLHelper;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.utils.http.HttpConstants;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The scripts of a game that run with a hook type; a tap creates the order with that script on
 * the cloud hook home page.
 */
public class CloudHookScriptSetListView extends CloudHookListView<SZScriptInfo> {
    /**
     * Kept for the tap, because this class does not keep the request params.
     */
    private final long mGameId;

    public CloudHookScriptSetListView(Context context, long gameId, String hookType) {
        super(context);
        mGameId = gameId;
        Map<String, String> params = new HashMap<String, String>();
        params.put("UserID", String.valueOf(LoginManager.getInstance().getUid()));
        params.put("GameID", String.valueOf(gameId));
        // A null hook type is sent as an empty string rather than left out.
        params.put("HookType", hookType == null ? "" : hookType);
        load(HttpConstants.CLOUD_HOOK_SCRIPT_LIST, params, new TypeToken<ResultWrapper<List<SZScriptInfo>>>() {
        });
    }

    @Override
    protected String label(SZScriptInfo item) {
        return item.ScriptName;
    }

    @Override
    protected void onItemClick(SZScriptInfo item) {
        // The game id comes from the constructor. The script ids come from the tapped row.
        YDLHelper.toCloudHookHomePage(getContext(), 6, mGameId, item.ScriptID, item.OnlyID);
    }
}
