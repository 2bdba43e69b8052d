/*
 * Keeps one non-cancelable message box in a static field; showing again replaces the old box, and
 * only dismissDialog() removes it.
 */
package com.zalrezo.gundam.fengwo.ui.view.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.zalrezo.gundam.R;

/**
 * Shown while an order stops, until the order reports stopped.
 */
public class OrderStoppingDialog {
    private static AlertDialog sDialog;

    public static void showDialog(Context context) {
        dismissDialog();
        sDialog = new AlertDialog.Builder(context).setMessage(R.string.cloud_order_stopping).setCancelable(false).show();
    }

    /**
     * Does nothing when no box is shown.
     */
    public static void dismissDialog() {
        if (sDialog != null) {
            sDialog.dismiss();
            sDialog = null;
        }
    }
}
