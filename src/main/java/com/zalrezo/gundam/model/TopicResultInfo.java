/*
 * Bundles what a topic screen needs for one page: details of the topic, the pinned posts and the
 * page's posts as TwitterInfo lists, the ads, and the paging; only getters are exposed.
 */
package com.zalrezo.gundam.model;

import com.zalrezo.gundam.fengwo.bean.LevelingGameInfo;
import java.util.List;

/** One page of a topic's posts, with the topic, its pinned posts, ads and headers. */
public class TopicResultInfo {
    private TopicInfo TopicInfo;
    private LevelingGameInfo AutoPlayGame;
    private TopicNewsFlash TopicNewsFlash;
    /**
     * Pages tells where this page stands; once its IsLastPage is 1, no further page follows.
     */
    private PageInfo Pages;
    /**
     * Pinned posts stay apart from the page's own rows in Rdata.
     */
    private List<TwitterInfo> TopTwitter;
    private List<AdResultInfoItem> AdInfo;
    private List<TwitterInfo> Rdata;

    public TopicInfo getTopicInfo() {
        return TopicInfo;
    }

    public LevelingGameInfo getAutoPlayGame() {
        return AutoPlayGame;
    }

    public TopicNewsFlash getTopicNewsFlash() {
        return TopicNewsFlash;
    }

    public PageInfo getPages() {
        return Pages;
    }

    public List<TwitterInfo> getTopTwitter() {
        return TopTwitter;
    }

    public List<AdResultInfoItem> getAdInfo() {
        return AdInfo;
    }

    public List<TwitterInfo> getRdata() {
        return Rdata;
    }
}
