package com.zalrezo.gundam.fengwo.ui.inf;

import android.content.Context;
import android.support.annotation.StringRes;

import com.zalrezo.gundam.model.TopicInfo;

import java.util.List;

/**
 * The home page's topic block as its presenter sees it.
 */
public interface IHomeHeaderCrackGamesView {

    /**
     * Shows a freshly loaded topic list.
     */
    void refreshAdapter(List<TopicInfo> topicInfos, boolean isAddFooterview);

    /**
     * Redraws the topics already shown.
     */
    void refreshAdapter(List<TopicInfo> topicInfos);

    void setScriptSwapText(@StringRes int stringRootNew);

    Context getCurrentContext();
}
