/*
 * Maps the SIM operator code, read through the application instance's telephony service, to one of
 * three fixed operator names, or to an empty string when none applies.
 */
package com.zalrezo.gundam.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.zalrezo.gundam.application.BaseApplication;

/** Facts about the phone. */
public class PhoneUtil {

    /** The SIM card's operator by its network code: 中国移动, 中国联通, 中国电信, or "" when unknown. */
    public static String getSimOperatorByMnc() {
        String operator = null;
        try {
            TelephonyManager tm = (TelephonyManager) BaseApplication.getInstance()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            operator = tm.getSimOperator();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // operator stays null when the lookup threw, for example on a missing TelephonyManager, so
        // callers get "" instead of null.
        if (operator == null) {
            return "";
        }
        // Codes are matched as whole strings against three fixed lists, so any other code ends at
        // the final empty return.
        if (operator.equals("46000") || operator.equals("46002") || operator.equals("46004")
                || operator.equals("46007")) {
            return "中国移动";
        } else if (operator.equals("46001") || operator.equals("46006") || operator.equals("46009")) {
            return "中国联通";
        } else if (operator.equals("46003") || operator.equals("46005") || operator.equals("46011")) {
            return "中国电信";
        }
        return "";
    }
}
