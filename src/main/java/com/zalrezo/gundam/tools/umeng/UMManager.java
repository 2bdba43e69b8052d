package com.zalrezo.gundam.tools.umeng;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zalrezo.gundam.utils.CLog;

/** Usage statistics by event name, and sharing to the chat apps. */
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

    /**
     * QQ sign-in through the share service. Its sign-in is not in this app (the share service is
     * a stand-in), so the callback hears that no user details came.
     */
    public void getQQLoginInfo(Activity activity,
                               com.zalrezo.gundam.tools.umeng.inf.ThirdLoginCallback<com.zalrezo.gundam.tools.umeng.bean.QQUserInfo> callback) {
        callback.getInfoFail();
    }

    /** WeChat sign-in through the share service; as getQQLoginInfo, no user details come. */
    public void getWxLoginInfo(Activity activity,
                               com.zalrezo.gundam.tools.umeng.inf.ThirdLoginCallback<com.zalrezo.gundam.tools.umeng.bean.WXUserInfo> callback) {
        callback.getInfoFail();
    }
}
