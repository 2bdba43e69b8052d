/*
 * GET request that carries the id of one topic collection.
 */
package com.zalrezo.gundam.fengwo.index.bean.request;

import com.zalrezo.gundam.model.request.BaseRequestInfo;

/**
 * 游戏专题请求实体
 */
public class TopicCollRequestInfo extends BaseRequestInfo {
    public long TopicCollectionID;
}
