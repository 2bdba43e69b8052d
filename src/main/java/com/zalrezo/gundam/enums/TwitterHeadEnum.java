package com.zalrezo.gundam.enums;

/** Where a post of a topic's list is shown: TOPIC_HEAD for the posts pinned at the top. */
public enum TwitterHeadEnum {
    TOPIC_HEAD
}
