package com.zalrezo.gundam.fengwo.bean.request;

import com.zalrezo.gundam.model.request.BaseMapRequestInfo;

/**
 * Receipt of what happened to an order on its cloud phone (connected, failed, closed...).
 */
public class YDLOrderReceiptRequestInfo extends BaseMapRequestInfo {
    public long UserID;
    public String UserName;
    public long OrderId;
    public int OpType;
    public int ErrorCode;
    public String ErrorMsg;
}
