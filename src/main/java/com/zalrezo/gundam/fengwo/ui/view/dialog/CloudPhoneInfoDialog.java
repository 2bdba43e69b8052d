/*
 * Keeps at most one server confirmation box in a static field and dismisses any earlier one before
 * showing a new one. The box can't be cancelled by back or an outside tap, so it leaves only
 * through close or dismissDialog().
 */
package com.zalrezo.gundam.fengwo.ui.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.respone.PopBox;

/**
 * The confirmation box the server asks for before an order goes on; start goes on, close
 * stops.
 */
public class CloudPhoneInfoDialog {
    private static AlertDialog sDialog;

    public interface OnCloudPhoneListener {
        void onClose(View v);

        void onStartGame(View v);
    }

    public static void showDialog(Context context, PopBox popBox, final OnCloudPhoneListener listener) {
        dismissDialog();
        sDialog = new AlertDialog.Builder(context)
                .setTitle(popBox.Title)
                .setMessage(popBox.Content)
                .setCancelable(false)
                .setPositiveButton(R.string.cloud_start, null)
                .setNegativeButton(R.string.cloud_close, null)
                .show();
        // The listeners are set after show(), because the buttons exist only then. Set this way,
        // start does not dismiss the box, and the caller decides when to close it through
        // dismissDialog().
        sDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onStartGame(v);
            }
        });
        sDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close dismisses the box before notifying, so the listener already finds sDialog
                // cleared.
                dismissDialog();
                listener.onClose(v);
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
