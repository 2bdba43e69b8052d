package com.zalrezo.util;

import android.content.Context;

/** String helpers. */
public class StringUtil {

    /** True for null or "". */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /** The string resource resId. */
    public static String StrForResId(Context context, int resId) {
        return context.getString(resId);
    }
}
