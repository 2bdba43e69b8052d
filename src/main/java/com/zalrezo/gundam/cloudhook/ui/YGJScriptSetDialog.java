package com.zalrezo.gundam.cloudhook.ui;

import android.app.Dialog;

/**
 * The script settings sheet of the cloud hook home page.
 */
public class YGJScriptSetDialog {
    private static Dialog sDialog;

    public static boolean dialogIsShowing() {
        return sDialog != null && sDialog.isShowing();
    }

    public static void dismissDialog() {
        if (sDialog != null) {
            sDialog.dismiss();
            sDialog = null;
        }
    }
}
