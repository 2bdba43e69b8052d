package com.zalrezo.gundam.fengwo.bean;

import com.zalrezo.gundam.fengwo.bean.respone.UserGameInfoBean;

/**
 * One cloud hook order in the order lists (side menu, hook manager).
 */
public class CloudHookManageGameInfo {
    public String OrderID;
    /** "XTH", "XBY" or "ABX". */
    public String OrderType;
    public int Status;
    public String OrderRemark;
    public String LastOrderTime;
    public long GameID;
    public String GameName;
    public String GameIcon;
    public int PayType;
    public int CardOrder;
    public UserGameInfoBean UserGameInfo;
}
