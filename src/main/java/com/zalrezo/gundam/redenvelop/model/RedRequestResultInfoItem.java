package com.zalrezo.gundam.redenvelop.model;

/** A red envelope activity: its kind, the topic it belongs to and its title. */
public class RedRequestResultInfoItem {
    private int Type;
    private long TopicID;
    private String Title;

    public int getType() {
        return Type;
    }

    public long getTopicID() {
        return TopicID;
    }

    public String getTitle() {
        return Title;
    }
}
