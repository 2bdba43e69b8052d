package com.zalrezo.gundam.tools.umeng.inf;

/** The steps of a QQ or WeChat sign-in: authorised, then the user's details or a failure. */
public interface ThirdLoginCallback<T> {
    void authSuccess();

    void getInfoSuccess(T info);

    void getInfoFail();
}
