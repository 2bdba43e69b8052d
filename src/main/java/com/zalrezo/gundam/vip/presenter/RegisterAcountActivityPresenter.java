/*
 * Checks the registration fields in a fixed order and shows only the first failing rule on the
 * error line. When all pass, it posts the user name and password to the registration API. A reply
 * with code 1 and data signs the new account in through LoginManager and posts a
 * RegisterSuccessEvent, which this presenter itself receives to close the page. For that, register
 * must be called before a request, and unRegister when the page goes. Any other reply, or a
 * network error, writes a message to the error line instead.
 */
package com.zalrezo.gundam.vip.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.beltato.core.basecontent.http.inf.IAnalysisJson;
import com.beltato.core.basecontent.http.inf.IUIDataListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.request.BaseRequestInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpConstants;
import com.zalrezo.gundam.vip.bean.LoginResultV1Info;
import com.zalrezo.gundam.vip.inf.RegisterAcountActivityContract;
import com.zalrezo.gundam.vip.view.activity.RegisterAcountActivity;

import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * Registers an account by user name: checks what was typed (the first fault is shown on the
 * page), sends it, signs the new account in and closes the page.
 */
public class RegisterAcountActivityPresenter {
    private final Context mContext;
    private final RegisterAcountActivityContract.IView mView;
    private final ActivityHttpHelper mHttpHelper;

    public RegisterAcountActivityPresenter(Context context, RegisterAcountActivityContract.IView view) {
        mContext = context;
        mView = view;
        mHttpHelper = new ActivityHttpHelper(new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object model) {
                // The cast matches the type the parser below builds from the reply JSON.
                ResultWrapper<LoginResultV1Info> result = (ResultWrapper<LoginResultV1Info>) model;
                if (result != null && result.getCode() == 1 && result.getData() != null) {
                    LoginManager.getInstance().registerSuccess((Activity) mContext, result.getData());
                    EventBus.getDefault().post(new RegisterAcountActivity.RegisterSuccessEvent());
                } else {
                    // A null reply shows a fixed message; a reply with an empty msg leaves the
                    // error line unchanged, since showError skips empty text.
                    showError(result == null ? "注册失败" : result.getMsg());
                }
            }

            @Override
            public void uiDataError(VolleyError error) {
                showError("网络异常，请稍后重试");
            }
        }, new IAnalysisJson() {
            @Override
            public Object getData(String json) {
                return new Gson().fromJson(json, new TypeToken<ResultWrapper<LoginResultV1Info>>() {
                }.getType());
            }
        });
    }

    public void register() {
        EventBus.getDefault().register(this);
    }

    public void unRegister() {
        EventBus.getDefault().unregister(this);
    }

    /** A registration went through: the page closes. */
    public void onEventMainThread(RegisterAcountActivity.RegisterSuccessEvent event) {
        mView.cloaseActivity();
    }

    /** Checks the fields and sends the registration. */
    public void registerDeal1() {
        String userName = mView.getUserNameEt().getText().toString().trim();
        String pwd = mView.getPwdEt().getPwd();
        String code = mView.getVerifyCodeEt().getText().toString();
        // The name is trimmed before its 4–16 check, e.g. "  abc " counts as 3 and fails; the
        // password is not trimmed, so its spaces count.
        if (userName.length() < 4 || userName.length() > 16) {
            showError("账号长度为4-16位");
        } else if (pwd.length() < 6 || pwd.length() > 16) {
            showError("密码长度为6-16位");
        } else if (!code.equalsIgnoreCase(mView.getVerifyCodeTv().getAuthCode())) {
            showError("验证码错误");
        } else if (!mView.getRegisterAgreeCkb().isChecked()) {
            showError("请阅读并同意用户协议");
        } else {
            // Clears an earlier error before the request goes out.
            mView.getErrPropmtTv().setText("");
            Map<String, String> params = new HashMap<String, String>();
            params.put("UserName", userName);
            params.put("PassWord", pwd);
            // The string from toPrames is appended to the URL, while the name and password travel
            // in the post body.
            mHttpHelper.sendPostRequest(mContext, HttpConstants.API_USER_NAME_REG + new BaseRequestInfo().toPrames(),
                    params, MyValues.getInstance().TIME_OUT);
        }
    }

    private void showError(String msg) {
        // Empty or null messages are skipped, so the previous error stays visible.
        if (!TextUtils.isEmpty(msg)) {
            mView.getErrPropmtTv().setText(msg);
        }
    }
}
