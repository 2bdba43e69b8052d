package com.zalrezo.gundam.tools.mobclick;

import android.content.Context;

import com.zalrezo.gundam.utils.CLog;

/** Records when a screen comes to the front and leaves it, for the usage statistics. */
public class MobClickManager {

    public static void onResume(Context context) {
        CLog.i(MobClickManager.class.getSimpleName(), "onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        CLog.i(MobClickManager.class.getSimpleName(), "onPause " + context.getClass().getSimpleName());
    }
}
