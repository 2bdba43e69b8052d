package com.zalrezo.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/** Installed apps. */
public class PackageUtil {

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Opens the installed app; throws when it is not installed or has no launcher screen. */
    public static void getOpenApp(Context context, String packageName) throws PackageManager.NameNotFoundException {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            throw new PackageManager.NameNotFoundException(packageName);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Opens the installed app; does nothing when it can't be opened. */
    public static void lanuchApk(Context context, String packageName) {
        try {
            getOpenApp(context, packageName);
        } catch (PackageManager.NameNotFoundException e) {
            // not installed
        }
    }
}
