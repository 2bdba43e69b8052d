package com.zalrezo.gundam.qlogin;

import android.app.Activity;

import com.zalrezo.gundam.qlogin.inf.IQloginCallback;

/**
 * One-key sign-in with the phone's own number through the mobile operator. No operator's sign-in
 * service is reachable from this app, so each attempt fails.
 */
public class Qlogin {
    private static final Qlogin INSTANCE = new Qlogin();

    public static Qlogin getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity, IQloginCallback callback) {
        callback.loginFailed("一键登录不可用");
    }
}
