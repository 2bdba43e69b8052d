package com.zalrezo.gundam.manager;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.model.TopicInfo;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the topics (game helpers) the app has loaded, by id, and matches a topic with the game
 * installed on this device.
 */
public class AuxiliaryManager {

    private static final AuxiliaryManager INSTANCE = new AuxiliaryManager();

    private final ConcurrentHashMap<Long, TopicInfo> mTopics = new ConcurrentHashMap<Long, TopicInfo>();

    public static AuxiliaryManager getInstance() {
        return INSTANCE;
    }

    private AuxiliaryManager() {
    }

    /**
     * Remembers loaded topics; a topic loaded again replaces the older copy.
     */
    public void addTopicInfos(List<TopicInfo> topicInfos) {
        if (topicInfos == null) {
            return;
        }
        for (TopicInfo info : topicInfos) {
            mTopics.put(info.getTopicID(), info);
        }
    }

    /**
     * The loaded topic with this id, or null.
     */
    public TopicInfo getTopicForId(long topicID) {
        return mTopics.get(topicID);
    }

    /**
     * Sets the topic's Package2 and localAppName to the first of its packages (PackageNames,
     * comma-separated) installed here. A topic with none installed comes back unchanged; null
     * stays null.
     */
    public TopicInfo matchSingleTopicInfoForLocal(TopicInfo topicInfo) {
        if (topicInfo == null || TextUtils.isEmpty(topicInfo.PackageNames)) {
            return topicInfo;
        }
        PackageManager pm = BaseApplication.getInstance().getPackageManager();
        for (String name : topicInfo.PackageNames.split(",")) {
            try {
                PackageInfo info = pm.getPackageInfo(name.trim(), 0);
                topicInfo.Package2 = info.packageName;
                topicInfo.localAppName = String.valueOf(info.applicationInfo.loadLabel(pm));
                return topicInfo;
            } catch (PackageManager.NameNotFoundException e) {
                // not installed: try the next package
            }
        }
        return topicInfo;
    }
}
