package com.zalrezo.gundam.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/** Version facts of installed packages. */
public class UpDateVersionUtil {
    /** The preference that holds whether a new version of the app waits to be installed. */
    private static final String FENGWO_DEFAULT_VERSION = "fengwo_default_version";

    /** The version name of the installed package, or "" when it is not installed. */
    public static String getPackageVersionName(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Whether a new version of the app waits to be installed. */
    public static boolean haveFengWoDefaultVersion(Context context) {
        return SharepreferenceUtils.getSharedPreferencesToBoolean(FENGWO_DEFAULT_VERSION, false);
    }
}
