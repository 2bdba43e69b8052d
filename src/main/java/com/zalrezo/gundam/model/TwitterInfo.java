/*
 * Carries one row of a topic's post list, which may be a script share, an ad or a deleted post.
 * Post, ad and script fields share the one class, and a reader uses the group that fits the row.
 * Most fields are reached through getters and setters, while the two Sport flags are public.
 */
package com.zalrezo.gundam.model;

import com.zalrezo.gundam.enums.TwitterHeadEnum;

import java.io.Serializable;

/** A post of a game topic: a script share or, with an ad's fields, an ad in the list. */
public class TwitterInfo implements Serializable {
    private long STID;
    private String STitle;
    private String Url;
    /**
     * A boxed Long, so it can be null; unboxing getUserID() into a long without a check throws a
     * NullPointerException.
     */
    private Long UserID;
    private long TopicID;
    private String GameName;
    /**
     * IsAtt and IfReTrans can be set but have no getter in this class.
     */
    private int IsAtt;
    /** 2 marks an ad, which can't be passed on. */
    private int IfReTrans;
    private TwitterHeadEnum headType;
    /** True when the post was deleted. */
    private boolean IsNoFound;

    /**
     * AdName can be set but not read back here, while the ad link, image and object have both
     * accessors.
     */
    private String AdName;
    private String AdAddUrl;
    private String AdImgUrl;
    private String AdObject;
    /** 1 opens the ad in the browser. */
    private int IfBrower;

    /**
     * The script fields are only read here: the script's ids, name, icon, path, version, author
     * and access flags.
     */
    private long ScriptID;
    private String OnlyID;
    private String ScriptName;
    private String ScriptIco;
    private String ScriptPath;
    private String ScriptVersion;
    private long ScriptAuthorID;
    private int IsVip;
    private int IsEncrypt;
    private String EncryptKey;
    /**
     * Public booleans that default to false and are used without accessors.
     */
    public boolean SportXBY;
    public boolean SportYGJ;

    public long getSTID() {
        return STID;
    }

    public void setSTID(long STID) {
        this.STID = STID;
    }

    public String getSTitle() {
        return STitle;
    }

    public void setSTitle(String STitle) {
        this.STitle = STitle;
    }

    /**
     * Url has a setter but no getter in this class.
     */
    public void setUrl(String url) {
        Url = url;
    }

    public Long getUserID() {
        return UserID;
    }

    public long getTopicID() {
        return TopicID;
    }

    public String getGameName() {
        return GameName;
    }

    public void setIsAtt(int isAtt) {
        IsAtt = isAtt;
    }

    public void setIfReTrans(int ifReTrans) {
        IfReTrans = ifReTrans;
    }

    public TwitterHeadEnum getHeadType() {
        return headType;
    }

    public void setHeadType(TwitterHeadEnum headType) {
        this.headType = headType;
    }

    /**
     * Returns the primitive, so a row that was never filled reads as false, that is, not deleted.
     */
    public boolean getIsNoFound() {
        return IsNoFound;
    }

    public void setAdName(String adName) {
        AdName = adName;
    }

    public String getAdAddUrl() {
        return AdAddUrl;
    }

    public void setAdAddUrl(String adAddUrl) {
        AdAddUrl = adAddUrl;
    }

    public String getAdImgUrl() {
        return AdImgUrl;
    }

    public void setAdImgUrl(String adImgUrl) {
        AdImgUrl = adImgUrl;
    }

    public String getAdObject() {
        return AdObject;
    }

    public void setAdObject(String adObject) {
        AdObject = adObject;
    }

    public int getIfBrower() {
        return IfBrower;
    }

    public void setIfBrower(int ifBrower) {
        IfBrower = ifBrower;
    }

    public long getScriptID() {
        return ScriptID;
    }

    public String getOnlyID() {
        return OnlyID;
    }

    public String getScriptName() {
        return ScriptName;
    }

    public String getScriptIco() {
        return ScriptIco;
    }

    public String getScriptPath() {
        return ScriptPath;
    }

    public String getScriptVersion() {
        return ScriptVersion;
    }

    public long getScriptAuthorID() {
        return ScriptAuthorID;
    }

    public int getIsVip() {
        return IsVip;
    }

    public int getIsEncrypt() {
        return IsEncrypt;
    }

    public String getEncryptKey() {
        return EncryptKey;
    }
}
