package com.zalrezo.gundam.model.request;

/**
 * Check before an order starts on a cloud phone.
 */
public class HookCheckRequestInfo extends BaseMapRequestInfo {
    public long UserId;
    public String UserName;
    public long OrderId;
    public String HookType;
    public String ScriptSettingInfo;
    public int AgreeSGBPay;
    public long ScriptID;
    public String OnlyID;
    public String CardNum;
    public boolean IsPersistence;
    public String GameChannelPackageName;
}
