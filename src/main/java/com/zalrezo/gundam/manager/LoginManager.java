package com.zalrezo.gundam.manager;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.beltato.core.basecontent.http.inf.IAnalysisJson;
import com.beltato.core.basecontent.http.inf.IUIDataListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrezo.gundam.activity.login.RecordLastLoginHelper;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.request.BaseRequestInfo;
import com.zalrezo.gundam.model.request.LoginRequestInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpConstants;
import com.zalrezo.gundam.view.dialog.WaitPopView;
import com.zalrezo.gundam.vip.bean.LoginResultV1Info;
import com.zalrezo.gundam.vip.event.VipEvent;
import com.zalrezo.util.ToastUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * The signed-in user. Signing in or registering keeps the server's answer (also in the
 * preferences, so the user stays signed in) and posts VipEvent.LoginStatueEvent: type 1 when
 * signed in, 4/7/8 when the account is signed in elsewhere (ReturnType 1/-1/-2), 3 when it failed.
 * A sign-in that went through is kept as the last sign-in (RecordLastLoginHelper).
 */
public class LoginManager {
    private static final String USER_KEY = "login_user_info";
    private static final Type RESULT_TYPE = new TypeToken<ResultWrapper<LoginResultV1Info>>() {
    }.getType();

    /** The user id of the last sign-in or registration answer. */
    public static long mUserId;

    private static LoginManager instance;
    private LoginResultV1Info mInfo;
    private ActivityHttpHelper mLoginHelper;

    private LoginManager() {
        String json = SharepreferenceUtils.getSharedPreferencesToString(USER_KEY, null);
        if (json != null) {
            mInfo = new Gson().fromJson(json, LoginResultV1Info.class);
        }
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public boolean isLogin() {
        return mInfo != null;
    }

    /** Signed in through the sign-in of this version (every sign-in is). */
    public boolean isLoginV70() {
        return isLogin();
    }

    public long getUid() {
        return mInfo == null ? 0 : mInfo.UserId;
    }

    public String getUserName() {
        return mInfo == null ? "" : mInfo.UserName;
    }

    public String getNickName() {
        return mInfo == null ? "" : mInfo.NickName;
    }

    public String getHeadImgPath() {
        return mInfo == null ? "" : mInfo.HeadImgPath;
    }

    public String getUCID() {
        return mInfo == null ? "" : mInfo.UCID;
    }

    public int getSGCoin() {
        return mInfo == null ? 0 : mInfo.SGCoin;
    }

    public int getHoney() {
        return mInfo == null ? 0 : mInfo.Honey;
    }

    /** The number of unread messages, "0" when there are none or nobody is signed in. */
    public String getMsgNum() {
        return mInfo == null || mInfo.MsgNum == null ? "0" : mInfo.MsgNum;
    }

    public int getVIPType() {
        return mInfo == null ? 0 : mInfo.VIPType;
    }

    /** 1 when the user is a VIP. */
    public int isVip() {
        return mInfo == null ? 0 : mInfo.IsVip;
    }

    public long getDisCountSecond() {
        return mInfo == null ? 0 : mInfo.DisCountSecond;
    }

    public long getFreeSecond() {
        return mInfo == null ? 0 : mInfo.FreeSecond;
    }

    /** The signed-in user as JSON, for web pages. */
    public String infoToJson() {
        return new Gson().toJson(mInfo);
    }

    /**
     * Signs in with name and password at url (a sign-in address ending in "?"), showing the wait
     * popup over activity until the answer comes; back on the popup tells back.
     */
    public void loginPhoneStart(Activity activity, String name, String pwd, WaitPopView.IWaitPopCallBack back,
                                String url) {
        PopupWindowManager.getInstance().getWaitPopForCenter(activity, "登录中...", back);
        if (mLoginHelper != null) {
            mLoginHelper.stopRequest();
        }
        final Map<String, String> params = new HashMap<String, String>();
        params.put("UserName", name);
        params.put("PassWord", pwd);
        params.put("LoginType", "2");
        mLoginHelper = new ActivityHttpHelper(new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object model) {
                PopupWindowManager.getInstance().dismiss();
                ResultWrapper<LoginResultV1Info> result = (ResultWrapper<LoginResultV1Info>) model;
                if (result != null && result.getCode() == 1 && result.getData() != null) {
                    signedIn(result.getData(), params);
                } else {
                    ToastUtil.showToast(BaseApplication.getInstance(), result == null ? "登录失败" : result.getMsg());
                    EventBus.getDefault().post(new VipEvent.LoginStatueEvent(null, 3));
                }
            }

            @Override
            public void uiDataError(VolleyError error) {
                PopupWindowManager.getInstance().dismiss();
                ToastUtil.showToast(BaseApplication.getInstance(), "网络异常，请稍后重试");
                EventBus.getDefault().post(new VipEvent.LoginStatueEvent(null, 3));
            }
        }, resultParser());
        mLoginHelper.sendPostRequest(activity, url + new BaseRequestInfo().toPrames(), params,
                MyValues.getInstance().TIME_OUT);
    }

    /** Stops the sign-in under way and hides its wait popup. */
    public void cacelLoginDialog() {
        if (mLoginHelper != null) {
            mLoginHelper.stopRequest();
        }
        PopupWindowManager.getInstance().dismiss();
    }

    /** A registration went through: the new account is signed in. */
    public void registerSuccess(Activity activity, LoginResultV1Info info) {
        keep(info);
        EventBus.getDefault().post(new VipEvent.LoginStatueEvent(info, 1));
    }

    /**
     * Fetches the signed-in user's details again and posts VipEvent.VipViewRefreshEvent with
     * them; does nothing while nobody is signed in. An answer that comes after another user
     * signed in is dropped.
     */
    public void updateUserInfo() {
        if (!isLogin()) {
            return;
        }
        final long uid = getUid();
        ActivityHttpHelper helper = new ActivityHttpHelper(new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object model) {
                ResultWrapper<LoginResultV1Info> result = (ResultWrapper<LoginResultV1Info>) model;
                if (result != null && result.getCode() == 1 && result.getData() != null && isLogin() && getUid() == uid) {
                    if (result.getData().UserId == 0) {
                        result.getData().UserId = getUid();
                    }
                    keep(result.getData());
                    EventBus.getDefault().post(new VipEvent.VipViewRefreshEvent(mInfo));
                    EventBus.getDefault().post(new VipEvent.HomeTitleReceiveRedEvent());
                }
            }

            @Override
            public void uiDataError(VolleyError error) {
            }
        }, resultParser());
        helper.sendGetRequest(null, HttpConstants.API_USERINFO + new BaseRequestInfo().toPrames() + "UserID=" + getUid(),
                MyValues.getInstance().TIME_OUT);
    }

    /**
     * Keeps how the user signed in (the LoginType, UserName and PassWord of the sign-in's params),
     * which the phone sign-in page shows as the last sign-in; only the kinds that page shows (2
     * phone, 3 QQ, 4 WeChat, 10 one-key) are kept.
     */
    public static void recordLastLogin(Map<String, String> params) {
        int type = Integer.parseInt(params.get("LoginType"));
        if (type != 2 && type != 3 && type != 4 && type != 10) {
            return;
        }
        LoginRequestInfo info = new LoginRequestInfo();
        info.setLoginType(type);
        info.setUserName(params.get("UserName"));
        info.setPassWord(params.get("PassWord"));
        RecordLastLoginHelper.getInstance().setLoginRequestInfo(info);
        RecordLastLoginHelper.getInstance().saveLastLoginRequest();
    }

    private void signedIn(LoginResultV1Info info, Map<String, String> params) {
        mUserId = info.UserId;
        switch (info.ReturnType) {
            case 1:
                EventBus.getDefault().post(new VipEvent.LoginStatueEvent(info, 4));
                break;
            case -1:
                EventBus.getDefault().post(new VipEvent.LoginStatueEvent(info, 7));
                break;
            case -2:
                EventBus.getDefault().post(new VipEvent.LoginStatueEvent(info, 8));
                break;
            default:
                keep(info);
                recordLastLogin(params);
                EventBus.getDefault().post(new VipEvent.LoginStatueEvent(info, 1));
        }
    }

    private void keep(LoginResultV1Info info) {
        mInfo = info;
        mUserId = info.UserId;
        SharepreferenceUtils.setSharedPreferencesToString(USER_KEY, new Gson().toJson(info));
    }

    private static IAnalysisJson resultParser() {
        return new IAnalysisJson() {
            @Override
            public Object getData(String json) {
                return new Gson().fromJson(json, RESULT_TYPE);
            }
        };
    }
}
