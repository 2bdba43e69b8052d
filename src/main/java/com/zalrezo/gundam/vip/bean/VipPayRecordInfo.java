package com.zalrezo.gundam.vip.bean;

import com.zalrezo.gundam.model.PageInfo;

import java.util.List;

/** A payment of the user: what was bought, how much, when, and its state. */
public class VipPayRecordInfo {
    public String OrderId;
    public String Title;
    public String Amount;
    public String PayTime;
    public String State;

    /** A page of payments. */
    public static class Page {
        public PageInfo PageInfo;
        public List<VipPayRecordInfo> List;
    }
}
