package com.zalrezo.gundam.fengwo.pxkj.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.zalrezo.gundam.R;

/**
 * Asks whether to repair a game; yes opens the game's page in the system settings.
 */
public class PXKJRepairConfirmDialog {

    public static void showDialog(final Context context, final String packageName) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.hook_repair_confirm)
                .setNegativeButton(R.string.hook_cancel, null)
                .setPositiveButton(R.string.hook_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + packageName)));
                    }
                })
                .show();
    }
}
