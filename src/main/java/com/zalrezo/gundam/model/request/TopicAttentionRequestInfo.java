/*
 * Each field is a primitive, so fields() always sends all three, as 0 when nothing has set them.
 */
package com.zalrezo.gundam.model.request;

/**
 * Following (OType 1) or leaving (0) a topic.
 */
public class TopicAttentionRequestInfo extends BaseRequestInfo {
    private long TopicID;
    private int OType;
    private long UserID;

    public long getTopicID() {
        return TopicID;
    }

    public int getOType() {
        return OType;
    }

    public long getUserID() {
        return UserID;
    }
}
