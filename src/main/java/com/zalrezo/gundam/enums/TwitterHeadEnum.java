package com.zalrezo.gundam.enums;

/** Where a post sits in a topic's list: a pinned post at the head, or an ordinary one. */
public enum TwitterHeadEnum {
    TOPIC_HEAD, NORMAL
}
