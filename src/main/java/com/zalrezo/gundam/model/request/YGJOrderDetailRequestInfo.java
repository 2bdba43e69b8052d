package com.zalrezo.gundam.model.request;

/**
 * Request of an order's detail; OrderID -1 asks for the user's latest order.
 */
public class YGJOrderDetailRequestInfo extends BaseMapRequestInfo {
    public long UserId;
    public long OrderID;
    public String OrderType;
    public String LastReadTime;
}
