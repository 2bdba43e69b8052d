package com.zalrezo.gundam.model;

import java.io.Serializable;

/** A game topic (a game with its scripts and skins). */
public class TopicInfo implements Serializable {
    private long TopicID;
    private String TopicName;
    private String ImgPath;
    /** The feature tags shown under the name. */
    private String FnTags;
    /** The package name that matches the game. */
    private String Package;
    private int ScriptCount;

    /** The game's package, as installed on the device. */
    public String Package2;
    /** All package names of the game. */
    public String PackageNames;
    /** The name of the game as installed on the device. */
    public String localAppName;
    public String[] Tags;
    /** Scripts that run in the virtual host. */
    public int VaScriptCount;
    public int isVip;
    public int isVaVip;
    /** 1 shows the run mode, 2 the collection tag. */
    public int MatchType;
    /** The id of the topic's latest notice, 0 for none. */
    public long LastBulletinID;
    public boolean SportXBY;
    public boolean SportYGJ;
    /** 1 when the topic runs neither on the cloud phone nor the cloud hook, else 2. */
    public int sportModel;
    public BeautityInfo BeautityInfo;

    public long getTopicID() {
        return TopicID;
    }

    public String getTopicName() {
        return TopicName;
    }

    public String getImgPath() {
        return ImgPath;
    }

    public String getFnTags() {
        return FnTags;
    }

    public String getPackage() {
        return Package;
    }

    public int getScriptCount() {
        return ScriptCount;
    }
}
