package com.zalrezo.gundam.model.request;

/**
 * Creates a cloud phone order for a game.
 */
public class YDLCreateOrderRequestInfo extends BaseMapRequestInfo {
    public long UserID;
    public long GameID;
    public long GameChannelId;
    public String GameChannelPackageName;
    public String OrderType;
    public long ScriptID;
    public String OnlyID;
    public boolean IsPersistence;
    public String LastReadTime;
}
