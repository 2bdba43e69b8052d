/*
 * startLogin builds the form from a LoginConfig, shows the progress dialog and hands off to login;
 * loginAccount does the same with a ready-made form and no screen. login posts through a new
 * ActivityHttpHelper, which parses the answer into a ResultWrapper of LoginResultV1Info off the
 * main thread. On the main thread it then either registers the sign-in with LoginManager or shows
 * a toast. The progress dialog is dismissed on both success and error.
 */
package com.zalrezo.gundam.utils.http;

import android.app.Activity;
import android.app.ProgressDialog;

import com.android.volley.VolleyError;
import com.beltato.core.basecontent.http.inf.IAnalysisJson;
import com.beltato.core.basecontent.http.inf.IUIDataListener;
import com.fasterxml.jackson.core.type.TypeReference;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.request.BaseRequestInfo;
import com.zalrezo.gundam.utils.JacksonUtil;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Signs in on the fengwo sign-in with what another service gave (QQ or WeChat open id, or a
 * one-key token): a signed-in answer is kept by LoginManager, which tells the screens.
 */
public class FengwoLoginHttpHelper {
    /**
     * The query string from BaseRequestInfo is appended after the trailing question mark.
     */
    static final String LOGIN_URL = "https://api-one.example/api/LoginV1?";

    public static void startLogin(Activity activity, LoginConfig config, ProgressDialog progress) {
        Map<String, String> params = new HashMap<String, String>();
        // The login type must be set; its code is sent as a number, e.g. WX sends LoginType 4.
        params.put("LoginType", String.valueOf(config.getLoginType().code));
        switch (config.getLoginType()) {
            case QQ:
                params.put("OpenID", config.getQqOPenID());
                break;
            case WX:
                params.put("OpenID", config.getWxOPenID());
                break;
            // QUICK_LOGIN, code 10, is the only other type, and it sends operator and token
            // instead of an open id.
            default:
                params.put("Supplier", config.getSupplier());
                params.put("Token", config.getToken());
                break;
        }
        // The dialog is shown before sending so it stays up while waiting, and login dismisses it
        // whatever the answer.
        if (progress != null) {
            progress.show();
        }
        login(activity, params, progress);
    }

    /** Signs in with an account name alone (VipApi), with no screen to tie the request to. */
    public static void loginAccount(Map<String, String> params) {
        login(null, params, null);
    }

    /**
     * Posts the sign-in; Code 1 signs the user in and keeps it as the last sign-in, anything else
     * shows the server's message.
     */
    static void login(final Activity activity, final Map<String, String> params, final ProgressDialog progress) {
        // The helper is not kept, and the activity becomes the request tag; for loginAccount both
        // the tag and the activity are null.
        new ActivityHttpHelper(new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object model) {
                dismiss(progress);
                // The cast holds because the IAnalysisJson below returns this type; a null result
                // takes the failure branch.
                ResultWrapper<com.zalrezo.gundam.vip.bean.LoginResultV1Info> result =
                        (ResultWrapper<com.zalrezo.gundam.vip.bean.LoginResultV1Info>) model;
                if (result != null && result.getCode() == 1 && result.getData() != null) {
                    LoginManager.getInstance().registerSuccess(activity, result.getData());
                    // Only a successful sign-in is recorded, with the same form that was sent.
                    LoginManager.recordLastLogin(params);
                } else {
                    ToastUtil.showToast(BaseApplication.getInstance(), result == null ? "登录失败" : result.getMsg());
                }
            }

            @Override
            public void uiDataError(VolleyError error) {
                dismiss(progress);
                ToastUtil.showToast(BaseApplication.getInstance(), "网络异常，请稍后重试");
            }
        }, new IAnalysisJson() {
            @Override
            public Object getData(String json) {
                return JacksonUtil.turnJsonToBean(json,
                        new TypeReference<ResultWrapper<com.zalrezo.gundam.vip.bean.LoginResultV1Info>>() {
                        });
            }
        }).sendPostRequest(activity, LOGIN_URL + new BaseRequestInfo().toPrames(), params,
                MyValues.getInstance().TIME_OUT);
    }

    private static void dismiss(ProgressDialog progress) {
        // isShowing keeps this from dismissing a dialog that was never shown or is already gone.
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }
}
