package com.zalrezo.gundam.fengwo.bean.respone;

/**
 * The game account and channel that an order logs in with.
 */
public class UserGameInfoBean {
    public String LoginName;
    public String LoginTypeName;
    public String ChannelName;
    public String PackageName;
}
