package com.zalrezo.gundam.qlogin;

import android.app.Activity;

import com.zalrezo.gundam.qlogin.inf.IQloginCallback;

import onekey.OneKeyLoginService;

/**
 * One-key sign-in with the phone's own number: asks the operator's one-key service for the
 * operator (supplier) and a token, which the callback hands on to the backend's sign-in.
 */
public class Qlogin {
    private static final Qlogin INSTANCE = new Qlogin();

    public static Qlogin getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity, final IQloginCallback callback) {
        OneKeyLoginService.getInstance().getToken(activity, new OneKeyLoginService.TokenListener() {
            @Override
            public void onToken(String supplier, String token) {
                callback.loginSuccess(supplier, token);
            }

            @Override
            public void onFailed(String msg) {
                callback.loginFailed(msg);
            }
        });
    }
}
