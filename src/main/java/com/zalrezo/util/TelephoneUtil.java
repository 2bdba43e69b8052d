package com.zalrezo.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/** The device's identity. */
public class TelephoneUtil {

    /** The Android version, e.g. "14". */
    public static String getFirmWareVersion() {
        return Build.VERSION.RELEASE;
    }

    /** The device's model name. */
    public static String getMachineName() {
        return Build.MODEL;
    }

    /** The device id, or "" where the system does not give it. */
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm == null ? null : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (RuntimeException e) {
            return "";
        }
    }
}
