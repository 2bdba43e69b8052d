package com.zalrezo.gundam.fengwo.bean.request;

import com.zalrezo.gundam.model.request.BaseMapRequestInfo;

/**
 * Request of the channels (game packages) a game can be hooked with.
 */
public class YDLChannelsRequestInfo extends BaseMapRequestInfo {
    public long GameId;
    public long ScriptID;
    public long UserID;
    public String OnlyID;
}
