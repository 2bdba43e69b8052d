package com.zalrezo.gundam.manager;

import java.util.HashSet;
import java.util.Set;

/**
 * Knows the topics whose screen runs on its own (a single app), so the back key must not leave
 * it. No topic is such a one unless it is added to the set.
 */
public class SingleFilterManager {
    private static SingleFilterManager sInstance;
    private final Set<Long> mTopicIds = new HashSet<Long>();

    public static synchronized SingleFilterManager getInstance() {
        if (sInstance == null) {
            sInstance = new SingleFilterManager();
        }
        return sInstance;
    }

    public boolean appNeedSingleFilter(long topicId) {
        return mTopicIds.contains(topicId);
    }
}
