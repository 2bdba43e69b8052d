package com.zalrezo.gundam.version;

import android.content.Context;

/** Checks for new versions of the app for a screen; onDestory lets the screen go. */
public class VersionManager {
    private static VersionManager sInstance;
    private Context mContext;

    public static synchronized VersionManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new VersionManager();
        }
        sInstance.mContext = context;
        return sInstance;
    }

    public void onDestory() {
        mContext = null;
    }
}
