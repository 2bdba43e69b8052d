package com.zalrezo.gundam.tools.umeng.manager;

import android.content.Intent;

import com.umeng.socialize.UMShareAPI;
import com.zalrezo.gundam.application.BaseApplication;

/** Third-party sign-in through the share SDK: hands the sign-in screen's result on to it. */
public class UMmanagerThridLogin {
    private static UMmanagerThridLogin sInstance;

    public static synchronized UMmanagerThridLogin getInstance() {
        if (sInstance == null) {
            sInstance = new UMmanagerThridLogin();
        }
        return sInstance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(BaseApplication.getInstance()).onActivityResult(requestCode, resultCode, data);
    }
}
