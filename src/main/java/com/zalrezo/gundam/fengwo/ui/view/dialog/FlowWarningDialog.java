/*
 * Shows a two-button warning and forwards the user's choice to the callback: continue calls
 * confirmEvent and cancel calls cancleEvent.
 */
package com.zalrezo.gundam.fengwo.ui.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.zalrezo.gundam.R;

/**
 * Warns that a cloud phone off Wi-Fi uses mobile data, before an order starts.
 */
public class FlowWarningDialog {

    public interface FlowWarningCallback {
        void confirmEvent();

        void cancleEvent();
    }

    public static AlertDialog showDialog(Context context, final FlowWarningCallback callback) {
        // The dialog stays cancelable, so closing it with back or an outside tap calls neither
        // callback method.
        return new AlertDialog.Builder(context)
                .setMessage(R.string.cloud_flow_warning)
                .setPositiveButton(R.string.cloud_go_on, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.confirmEvent();
                    }
                })
                .setNegativeButton(R.string.cloud_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.cancleEvent();
                    }
                })
                .show();
    }
}
