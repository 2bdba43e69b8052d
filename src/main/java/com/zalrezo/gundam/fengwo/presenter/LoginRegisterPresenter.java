/*
 * Registers a fengwo account with an invite code through one GET request. getInviteCode writes the
 * code into the request info and sends its parameters after INVITE_URL. It parses the answer as a
 * ResultWrapper with untyped data and passes the result to the caller's listener: the data on
 * success, an error otherwise.
 */
package com.zalrezo.gundam.fengwo.presenter;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.beltato.core.basecontent.http.inf.IAnalysisJson;
import com.beltato.core.basecontent.http.inf.IUIDataListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.request.LoginRegisterRequestInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.util.ToastUtil;

/** Registration of a fengwo account with an invite code. */
public class LoginRegisterPresenter {
    static final String INVITE_URL = "http://api-one.example/api/GetInviteCode?";

    private final Activity mActivity;

    public LoginRegisterPresenter(Activity activity) {
        mActivity = activity;
    }

    /**
     * Sends the registration with the invite code: when the server takes the code the account is
     * registered and listener hears of it; else the server's message shows and nothing is
     * registered.
     */
    public void getInviteCode(String inviteCode, LoginRegisterRequestInfo info, final IUIDataListener listener) {
        // This changes the caller's info object, so the code stays in it after the call.
        info.setInviteCode(inviteCode);
        new ActivityHttpHelper(new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object model) {
                ResultWrapper<Object> result = (ResultWrapper<Object>) model;
                // Code 1 is success, and only the data goes on. Other codes show the server's
                // message and reach the listener as an error carrying that message.
                if (result != null && result.getCode() == 1) {
                    listener.uiDataSuccess(result.getData());
                } else {
                    // A null answer uses a fixed message instead of the server's.
                    String msg = result == null ? "注册失败" : result.getMsg();
                    ToastUtil.showToast(BaseApplication.getInstance(), msg);
                    listener.uiDataError(new VolleyError(msg));
                }
            }

            @Override
            public void uiDataError(VolleyError error) {
                // Network failures pass through unchanged, with no message shown.
                listener.uiDataError(error);
            }
        }, new IAnalysisJson() {
            @Override
            public Object getData(String json) {
                return new Gson().fromJson(json, new TypeToken<ResultWrapper<Object>>() {
                }.getType());
            }
        }).sendGetRequest(mActivity, INVITE_URL + info.toPrames(), MyValues.getInstance().TIME_OUT);
    }
}
