package com.zalrezo.gundam.fengwo.bean.request;

import com.zalrezo.gundam.model.request.BaseMapRequestInfo;

/**
 * Request of the ways a game can be hooked.
 */
public class YDLHookModeRequestInfo extends BaseMapRequestInfo {
    public long GameId;
    public long UserID;
    public String UserName;
}
