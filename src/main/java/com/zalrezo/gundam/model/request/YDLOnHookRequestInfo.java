package com.zalrezo.gundam.model.request;

/**
 * An operation (2001 shot, 2002 end, 2003 begin) on a cloud phone order.
 */
public class YDLOnHookRequestInfo extends BaseMapRequestInfo {
    public long UserId;
    public int OpType;
    public long OrderID;
    public long GameID;
    public long ScriptId;
    public String HookType;
    public int isTry;
    public int AgreeSGBPay;
    public String ScriptSettingInfo;
}
