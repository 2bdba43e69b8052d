package com.zalrezo.gundam.tools.cloudhook;

import android.content.Context;

import com.zalrezo.gundam.fengwo.bean.CloudHookChooseGameInfo;
import com.zalrezo.gundam.utils.IntentUtil;

/**
 * Opens the cloud hook section for a game.
 */
public class CloudHookJumpManager {
    private static CloudHookJumpManager sInstance;
    private Context mContext;

    /** The game that the cloud hook is opened for. */
    public static class CloudJumpClass {
        public boolean SportXBY;
        public boolean SportYGJ;
        public long GameID;
        public String ImgPath;
        public String TopicName;
    }

    public static synchronized CloudHookJumpManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new CloudHookJumpManager();
        }
        // The screen that asks opens the cloud hook from its own task.
        sInstance.mContext = context;
        return sInstance;
    }

    /**
     * Opens the ways to hook the game.
     *
     * @param type  the entry type
     * @param entry the statistics event of the entry
     */
    public void jumpCloudHook(int type, CloudJumpClass game, String entry) {
        CloudHookChooseGameInfo info = new CloudHookChooseGameInfo();
        info.ID = game.GameID;
        info.TopicName = game.TopicName;
        info.ImgPath = game.ImgPath;
        info.SportYGJ = game.SportYGJ;
        IntentUtil.toYDLCloudWhereasMethodActivity(mContext, info, type);
    }
}
