/*
 * Keeps at most one mode picker on screen and stores the chosen mode in ScriptModeManager. A
 * static field points at the dialog now showing. showDialog dismisses any earlier dialog before it
 * shows a new one. Each dialog clears the field on dismiss, but only while it is still the current
 * one.
 */
package com.zalrezo.gundam.fengwo.index.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.index.tool.manager.ScriptModeManager;
import com.zalrezo.gundam.fengwo.ui.dialog.CommonDialog;

/**
 * Lets the user pick the script mode: 1 (root) or 2 (general).
 */
public class ScriptModelSwapDialog extends CommonDialog {

    /**
     * Static, so it outlives any one screen. It is null whenever no picker is showing.
     */
    private static ScriptModelSwapDialog dialog = null;

    public ScriptModelSwapDialog(Context context) {
        super(context, R.style.NoTitleDialog);
    }

    public static void showDialog(Context context) {
        if (dialog != null) {
            dialog.dismiss();
        }
        final ScriptModelSwapDialog current = new ScriptModelSwapDialog(context);
        current.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // The identity check matters because the dismiss of an older dialog can be
                // reported after a newer one has taken the field. Without it, that report would
                // clear the newer dialog's entry.
                if (dialog == current) {
                    dialog = null;
                }
            }
        });
        dialog = current;
        dialog.show();
    }

    @Override
    public void initView() {
        setContentView(R.layout.dialog_script_model_swap);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_model_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swap(1);
            }
        });
        findViewById(R.id.tv_model_general).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swap(2);
            }
        });
    }

    private void swap(int model) {
        // Tapping root stores 1 and tapping general stores 2. The mode is stored before the dialog
        // closes.
        ScriptModeManager.getInstance().setmScriptModel(model);
        dismiss();
        // Clears the field directly as well as through the dismiss listener.
        dialog = null;
    }
}
