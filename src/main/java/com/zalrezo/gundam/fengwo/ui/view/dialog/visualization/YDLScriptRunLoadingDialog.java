/*
 * Keeps one waiting box in a static field, replaces any earlier box on each show, and clears the
 * field whichever way the box goes away.
 */
package com.zalrezo.gundam.fengwo.ui.view.dialog.visualization;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.zalrezo.gundam.R;

/**
 * Shown while a start (type 273) or stop command of the script waits for the cloud phone's
 * reply.
 */
public class YDLScriptRunLoadingDialog {
    private static AlertDialog sDialog;

    public static void showDialog(Context context, int type, long time) {
        dismissDialog();
        sDialog = new AlertDialog.Builder(context)
                .setMessage(type == 273 ? R.string.cloud_script_starting : R.string.cloud_script_stopping)
                .show();
        // The box is cancelable, so back can close it. This listener then clears the field, but
        // only while the field still points to this box, so an older box closing late cannot clear
        // a newer one.
        sDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (sDialog == dialog) {
                    sDialog = null;
                }
            }
        });
    }

    public static void dismissDialog() {
        if (sDialog != null) {
            sDialog.dismiss();
            sDialog = null;
        }
    }
}
