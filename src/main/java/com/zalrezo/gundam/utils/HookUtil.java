package com.zalrezo.gundam.utils;

/** The hook (cloud phone) state that the main screen asks about. */
public class HookUtil {
    /** True while the hook's notice is showing, so that no ad covers it. */
    private static boolean sShowHookPopToast;

    public static boolean showHookPopToast() {
        return sShowHookPopToast;
    }
}
