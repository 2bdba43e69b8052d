package com.zalrezo.gundam.vip.api;

import java.util.HashMap;
import java.util.Map;

import com.zalrezo.gundam.utils.http.FengwoLoginHttpHelper;

/** Requests of the fengwo account. */
public class VipApi {
    private static final VipApi INSTANCE = new VipApi();

    public static VipApi getInstance() {
        return INSTANCE;
    }

    /** Signs in with a fengwo account name (login type 1); LoginManager tells the screens. */
    public void requestLogin(String userName) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("UserName", userName);
        params.put("LoginType", "1");
        FengwoLoginHttpHelper.loginAccount(params);
    }
}
