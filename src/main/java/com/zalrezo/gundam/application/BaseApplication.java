package com.zalrezo.gundam.application;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/** The application: one instance that the whole app reaches through getInstance(). */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    /** Set when the user leaves the app from the main screen. */
    public boolean currentIsTempRoot;

    /** The game topic that the app was opened for, -1 for none. */
    private long topicId = -1;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initParams();
    }

    /** Sets up what the screens share; a screen that is restored after the process died calls it again. */
    public void initParams() {
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        }
    }

    /** The distribution channel, from the manifest's UMENG_CHANNEL meta-data. */
    public String getChannel() {
        try {
            android.os.Bundle meta = getPackageManager().getApplicationInfo(getPackageName(),
                    android.content.pm.PackageManager.GET_META_DATA).metaData;
            String channel = meta == null ? null : meta.getString("UMENG_CHANNEL");
            return channel == null ? "" : channel;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public long getTopicId() {
        return topicId;
    }

    /** Ends the app's process. */
    public void onKillProcess() {
        com.beltato.core.basecontent.helper.AppManager.getAppManager().finishAllActivity();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
