/*
 * Shows a titled message with a single button that only closes it, and returns the dialog already
 * on screen.
 */
package com.zalrezo.gundam.fengwo.ui.view.dialog.visualization;

import android.app.AlertDialog;
import android.content.Context;

import com.zalrezo.gundam.R;

/**
 * How to use the remote screen of a cloud phone.
 */
public class YDLUseInstructionsDialog {

    public static AlertDialog showDialog(Context context) {
        return new AlertDialog.Builder(context)
                .setTitle(R.string.cloud_use_instructions_title)
                .setMessage(R.string.cloud_use_instructions)
                .setPositiveButton(R.string.cloud_know, null)
                .show();
    }
}
