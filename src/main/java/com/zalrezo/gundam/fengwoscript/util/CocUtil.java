package com.zalrezo.gundam.fengwoscript.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/** Whether the app runs in an emulator. */
public class CocUtil {

    /** Judged from the build's fingerprint, model and maker. */
    public static boolean isEmulator(Context context) {
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for") || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT);
    }

    /** As isEmulator, also counting a phone with no SIM operator as an emulator's. */
    public static boolean isEmulator1(Context context) {
        if (isEmulator(context)) {
            return true;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? null : tm.getNetworkOperatorName();
        return operator != null && operator.equalsIgnoreCase("android");
    }
}
