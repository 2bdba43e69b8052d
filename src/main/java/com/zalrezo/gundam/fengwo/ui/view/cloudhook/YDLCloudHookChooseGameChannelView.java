/*
 * Loads a game's channels using the request object's params and lists them by ChannelName. A tap
 * stores the channel's id and package name on the YDLManager singleton and sets its temporary
 * method type to 2. It then opens the cloud hook home page with mode 7 and the game, script and
 * only ids taken from the request.
 */
package com.zalrezo.gundam.fengwo.ui.view.cloudhook;

import android.content.Context;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.zalrezo.gundam.fengwo.bean.request.YDLChannelsRequestInfo;
import com.zalrezo.gundam.manager.ydl.YDLHelper;
import com.zalrezo.gundam.manager.ydl.YDLManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.utils.http.HttpConstants;

import java.util.List;

/**
 * The channels (game packages) a game can run with on a virtual machine; a tap creates the
 * order on that channel on the cloud hook home page.
 */
public class YDLCloudHookChooseGameChannelView extends CloudHookListView<YDLCloudHookChooseGameChannelView.ChannelInfo> {

    /** A channel of the game. */
    public static class ChannelInfo {
        /**
         * Fields are filled from the JSON by name, so their names must match the server's keys.
         */
        public long GameChannelId;
        public String ChannelName;
        public String PackageName;
    }

    /**
     * Provides the load params and, on a tap, the ids passed to the home page.
     */
    private final YDLChannelsRequestInfo mRequestInfo;

    public YDLCloudHookChooseGameChannelView(Context context, YDLChannelsRequestInfo requestInfo, TextView xthPattern) {
        super(context);
        mRequestInfo = requestInfo;
        load(HttpConstants.API_YGJ_YDL_CHANNELS, requestInfo.getParams(), new TypeToken<ResultWrapper<List<ChannelInfo>>>() {
        });
    }

    @Override
    protected String label(ChannelInfo item) {
        return item.ChannelName;
    }

    @Override
    protected void onItemClick(ChannelInfo item) {
        // Set before the page opens. The page call takes only ids, so the channel id and package
        // reach the next steps through the manager.
        YDLManager.getInstance().GameChannelId = item.GameChannelId;
        YDLManager.getInstance().GameChannelGamePackName = item.PackageName;
        // Set before navigation, in the same step as the channel fields.
        YDLManager.getInstance().setMethodTypeTemp(2);
        YDLHelper.toCloudHookHomePage(getContext(), 7, mRequestInfo.GameId, mRequestInfo.ScriptID, mRequestInfo.OnlyID);
    }
}
