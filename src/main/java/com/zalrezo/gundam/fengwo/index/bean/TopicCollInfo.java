package com.zalrezo.gundam.fengwo.index.bean;

import com.zalrezo.gundam.model.TopicInfo;

import java.util.List;

/**
 * 游戏专题合集: header of the collection and its two tabs of topics.
 */
public class TopicCollInfo {
    public String Title;
    public String ImgUrl;
    public String Des;
    public String FirstTitle;
    /**
     * Shown above the first tab's list; may be empty.
     */
    public String FirstTips;
    public List<TopicInfo> FirstList;
    public String SecondTitle;
    public String SecondTips;
    /**
     * Empty when the collection has one tab only.
     */
    public List<TopicInfo> SecondList;
}
