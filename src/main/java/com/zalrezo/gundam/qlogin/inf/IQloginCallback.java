package com.zalrezo.gundam.qlogin.inf;

/** The outcome of a one-key sign-in: the operator (supplier) and its token, or why it failed. */
public interface IQloginCallback {
    void loginFailed(String msg);

    void loginSuccess(String supplier, String token);
}
