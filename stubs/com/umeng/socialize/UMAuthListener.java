/*
 * Stand-in for com.umeng.socialize.UMAuthListener of the Umeng share and third-party sign-in SDK
 * (not on Maven Central): hears the platform's user after a sign-in, or that none came.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {
    int ACTION_GETINFO = 2;

    /** The platform's user: "uid" is the user's open id. */
    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);
}
