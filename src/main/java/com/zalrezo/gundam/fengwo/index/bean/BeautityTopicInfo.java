package com.zalrezo.gundam.fengwo.index.bean;

/**
 * @功能简述: 美颜 - 首页 - 请求数据返回
 */
public class BeautityTopicInfo {

    public int SkinCount;
    /**
     * Long, matching GetBeautitySkinsListRequestInfo.TopicID that selects this topic's skins.
     */
    public long TopicID;
    public String TopicName;
}
