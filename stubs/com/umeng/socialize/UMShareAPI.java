/*
 * Stand-in for com.umeng.socialize.UMShareAPI of the Umeng share and third-party sign-in SDK
 * (not on Maven Central). A platform counts as installed when its app is; results handed back
 * from other apps are ignored. A sign-in stand-in: no platform app signs anyone in here, so
 * getPlatformInfo answers that no user came, unless a test's own call (setPlatformUser) handed
 * the platform a user for the next sign-in.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static UMShareAPI instance;
    private final Context context;
    private final Map<SHARE_MEDIA, Map<String, String>> users = new HashMap<SHARE_MEDIA, Map<String, String>>();

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context);
        }
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA media) {
        try {
            context.getPackageManager().getPackageInfo(media.getPackageName(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Signs in at the platform and hands its user to listener, or tells it that none came. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> user;
        synchronized (users) {
            user = users.remove(platform);
        }
        if (user == null) {
            listener.onError(platform, UMAuthListener.ACTION_GETINFO,
                    new IllegalStateException("未取得" + platform + "用户"));
        } else {
            listener.onComplete(platform, UMAuthListener.ACTION_GETINFO, user);
        }
    }

    /** The user that the platform's next sign-in gives (stand-in helper, for a test's own call). */
    public void setPlatformUser(SHARE_MEDIA platform, Map<String, String> user) {
        synchronized (users) {
            users.put(platform, user);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
