/*
 * A non-cancelable dialog that holds only a spinner. The static showDialog and dismissDialog keep
 * at most one on screen through sDialog.
 */
package com.zalrezo.gundam.fengwo.pxkj.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A loading dialog over the current screen, one at a time.
 */
public class LoadLocalDialog extends Dialog {
    private static LoadLocalDialog sDialog;

    public LoadLocalDialog(Context context) {
        super(context);
        // Back and outside taps can't close it; only dismissDialog does.
        setCancelable(false);
        setContentView(new ProgressBar(context));
    }

    public static void showDialog(Context context) {
        // Any earlier dialog is dismissed first, so a second call replaces it instead of stacking
        // another.
        dismissDialog();
        sDialog = new LoadLocalDialog(context);
        sDialog.show();
    }

    public static void dismissDialog() {
        if (sDialog != null) {
            sDialog.dismiss();
            sDialog = null;
        }
    }
}
