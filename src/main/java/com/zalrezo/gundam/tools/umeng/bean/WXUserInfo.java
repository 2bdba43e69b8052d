package com.zalrezo.gundam.tools.umeng.bean;

/** A WeChat user as the share service gives it after sign-in. */
public class WXUserInfo {
    private String uid;

    public WXUserInfo(String uid) {
        this.uid = uid;
    }

    /** The user's open id. */
    public String getUid() {
        return uid;
    }
}
