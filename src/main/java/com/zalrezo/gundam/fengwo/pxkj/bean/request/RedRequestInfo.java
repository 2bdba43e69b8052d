package com.zalrezo.gundam.fengwo.pxkj.bean.request;

/**
 * Claims a reward (red envelope, trial card) for the user.
 */
public class RedRequestInfo extends PXKJBaseRequestInfo {
    public long UserID;
    public String UserName;
}
