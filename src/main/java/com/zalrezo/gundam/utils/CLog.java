package com.zalrezo.gundam.utils;

import android.util.Log;

/** The app's log: writes to logcat; the cloud phone's connection steps go to their own tag. */
public class CLog {
    private static final String TAG = "CLog";

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /** A message without a tag of its own. */
    public static void sysout(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    /** A message of the cloud phone's screen session. */
    public static void logAnbox(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    /** Records one step of the cloud phone's web socket path: what, which step and its detail. */
    public static void recordWebsPath(String action, String step, String detail) {
        Log.i("WebsPath", action + " | " + step + " | " + detail);
    }
}
