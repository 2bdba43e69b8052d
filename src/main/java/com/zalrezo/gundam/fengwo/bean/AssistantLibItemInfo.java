package com.zalrezo.gundam.fengwo.bean;

/**
 * One game of the assistant library.
 */
public class AssistantLibItemInfo {
    public long TopicID;
    public String TopicName;
    public String ImgPath;
    public String PackageName;
    /** The first letter that the list is sorted and grouped by. */
    public String SortLetters;
}
