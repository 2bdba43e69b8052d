package com.zalrezo.gundam.manager;

import android.content.Context;

import com.zalrezo.gundam.model.AppStoreResultInfo;

/** The download notification of one app of the app store, kept while the app downloads. */
public class NotifitionApkManager {
    private final Context mContext;
    private final AppStoreResultInfo mInfo;

    public NotifitionApkManager(Context context, AppStoreResultInfo info) {
        mContext = context;
        mInfo = info;
    }
}
