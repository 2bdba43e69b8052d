package com.zalrezo.gundam.fengwo.index.bean.request;

import com.zalrezo.gundam.model.request.BaseMapRequestInfo;

/**
 * 专题公告请求实体
 */
public class TopicBulletinRequestInfo extends BaseMapRequestInfo {
    /**
     * The topic whose bulletin is asked for.
     */
    public long TopicID;
}
