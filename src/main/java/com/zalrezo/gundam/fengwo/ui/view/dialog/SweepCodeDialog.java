/*
 * Shows a text field in an alert dialog. On OK it passes the trimmed text to the presenter's
 * loadKey, and blank input is dropped without any message.
 */
package com.zalrezo.gundam.fengwo.ui.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.presenter.SweepCodePresenter;

/**
 * Lets the user type the extraction code instead of scanning it.
 */
public class SweepCodeDialog {

    public static void showDialog(Activity activity, final SweepCodePresenter presenter) {
        final EditText input = new EditText(activity);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.hook_sweep_input)
                .setView(input)
                .setNegativeButton(R.string.hook_cancel, null)
                .setPositiveButton(R.string.hook_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Trimming first means input of only spaces counts as empty, and input
                        // such as "  ab1 " is sent as "ab1".
                        String code = input.getText().toString().trim();
                        if (!code.isEmpty()) {
                            // OK always closes the dialog, so after empty input the user has to
                            // reopen it.
                            presenter.loadKey(code);
                        }
                    }
                })
                .show();
    }
}
