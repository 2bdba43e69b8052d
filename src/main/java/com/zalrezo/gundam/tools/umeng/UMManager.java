package com.zalrezo.gundam.tools.umeng;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zalrezo.gundam.tools.umeng.bean.QQUserInfo;
import com.zalrezo.gundam.tools.umeng.bean.WXUserInfo;
import com.zalrezo.gundam.tools.umeng.inf.ThirdLoginCallback;
import com.zalrezo.gundam.utils.CLog;

import java.util.Map;

/** Usage statistics by event name, sharing to the chat apps, and QQ/WeChat sign-in. */
public class UMManager {
    private static UMManager instance;

    public static synchronized UMManager getInstance() {
        if (instance == null) {
            instance = new UMManager();
        }
        return instance;
    }

    /** Counts the event eventId. */
    public void onEvent(Context context, String eventId) {
        CLog.i("UMManager", "event " + eventId);
    }

    /** Shares a web page (title, content, url) to the platform's app; pageType names the page shared. */
    public void webShow(Activity activity, SHARE_MEDIA media, String title, String content, String url,
                        String pageType) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(media.getPackageName());
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, content + " " + url);
        try {
            activity.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            CLog.e("UMManager", "no app to share " + pageType + " to " + media);
        }
    }

    /** QQ sign-in through the share service: the callback hears the QQ user, or that none came. */
    public void getQQLoginInfo(Activity activity, ThirdLoginCallback<QQUserInfo> callback) {
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.QQ,
                new UserListener<QQUserInfo>(callback) {
                    @Override
                    QQUserInfo user(Map<String, String> data) {
                        return new QQUserInfo(data.get("uid"));
                    }
                });
    }

    /** WeChat sign-in through the share service, as getQQLoginInfo. */
    public void getWxLoginInfo(Activity activity, ThirdLoginCallback<WXUserInfo> callback) {
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN,
                new UserListener<WXUserInfo>(callback) {
                    @Override
                    WXUserInfo user(Map<String, String> data) {
                        return new WXUserInfo(data.get("uid"));
                    }
                });
    }

    /** Hands the platform's user, made into T, on to a sign-in callback. */
    private abstract static class UserListener<T> implements UMAuthListener {
        private final ThirdLoginCallback<T> callback;

        UserListener(ThirdLoginCallback<T> callback) {
            this.callback = callback;
        }

        abstract T user(Map<String, String> data);

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            callback.authSuccess();
            callback.getInfoSuccess(user(data));
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            CLog.e("UMManager", "no " + platform + " user: " + t.getMessage());
            callback.getInfoFail();
        }
    }
}
