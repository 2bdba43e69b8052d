package com.zalrezo.gundam.vip.model;

import android.content.Context;

import com.zalrezo.gundam.model.TopicsInfo;
import com.zalrezo.gundam.utils.IntentUtil;

/**
 * Opens a topic's page.
 */
public class TopicMainModel {

    /**
     * Opens the topic's url in the app's simple web view screen, titled by getSTitle; info must
     * not be null.
     */
    public void changeTopicMainModel(Context context, TopicsInfo info) {
        IntentUtil.toSimpleWebViewActivity(context, info.getUrl(), info.getSTitle());
    }
}
