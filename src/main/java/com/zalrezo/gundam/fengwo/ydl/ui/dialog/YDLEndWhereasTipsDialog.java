/*
 * Keeps at most one confirmation dialog in a static field. showDialog dismisses any earlier
 * dialog, then builds and shows a new one, and callers close it with dismissDialog. The cancel
 * button dismisses the dialog. The confirm button only runs the caller's listener.
 */
package com.zalrezo.gundam.fengwo.ydl.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.zalrezo.gundam.R;

/**
 * Asks before a hook is ended; the confirm listener gets the dialog's button view.
 */
public class YDLEndWhereasTipsDialog {
    private static AlertDialog sDialog;

    public static void showDialog(Context context, final View.OnClickListener confirm) {
        dismissDialog();
        sDialog = new AlertDialog.Builder(context)
                .setMessage(R.string.cloud_end_whereas_tips)
                .setPositiveButton(R.string.cloud_end, null)
                .setNegativeButton(R.string.cloud_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismissDialog();
                    }
                })
                .show();
        // The listener is set after show(), because getButton has no button before then; it
        // replaces the builder's own handling, so confirming does not close the dialog and the
        // caller must call dismissDialog.
        sDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(confirm);
        sDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The field is cleared only if the dismissed dialog is still the current one, so a
                // late dismiss of an older dialog leaves a newer one in place.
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
