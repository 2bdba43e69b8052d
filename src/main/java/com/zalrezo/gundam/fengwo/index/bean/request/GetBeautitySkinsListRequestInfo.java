/*
 * Request for the skins of one topic, identified by TopicID.
 */
package com.zalrezo.gundam.fengwo.index.bean.request;

import com.zalrezo.gundam.model.request.BaseMapRequestInfo;

/**
 * @功能简述: 美颜详情 - 请求数据的实体
 */
public class GetBeautitySkinsListRequestInfo extends BaseMapRequestInfo {
    public long TopicID;
}
