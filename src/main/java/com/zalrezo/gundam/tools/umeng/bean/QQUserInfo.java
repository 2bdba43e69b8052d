package com.zalrezo.gundam.tools.umeng.bean;

/** A QQ user as the share service gives it after sign-in. */
public class QQUserInfo {
    private String uid;

    public QQUserInfo(String uid) {
        this.uid = uid;
    }

    /** The user's open id. */
    public String getUid() {
        return uid;
    }
}
