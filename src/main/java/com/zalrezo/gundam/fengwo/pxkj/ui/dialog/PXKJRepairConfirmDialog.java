package com.zalrezo.gundam.fengwo.pxkj.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.zalrezo.gundam.R;

/**
 * Asks whether to repair a game; yes repairs the game in the virtual host through
 * PXKJRepairLoadingDialog, as the repair screen does.
 */
public class PXKJRepairConfirmDialog {

    public static void showDialog(final Context context, final String packageName) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.hook_repair_confirm)
                .setNegativeButton(R.string.hook_cancel, null)
                .setPositiveButton(R.string.hook_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PXKJRepairLoadingDialog.showDialog(context, packageName, null);
                    }
                })
                .show();
    }
}
