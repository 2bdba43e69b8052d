/*
 * One shared instance is kept, and each picture dialog is built when it is asked for.
 */
package com.zalrezo.gundam.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.inf.IUpdateUserCallBack;

/**
 * Dialogs shared by several screens.
 */
public class DialogFatory {
    private static final DialogFatory INSTANCE = new DialogFatory();

    public static DialogFatory getInstance() {
        return INSTANCE;
    }

    /**
     * Lets the user pick a picture; the choice goes to callBack.
     */
    public Dialog getUserPicChangePop(Context context, final IUpdateUserCallBack callBack) {
        // The dialog is shown before it is returned. callBack must not be null, because the single
        // item passes it the default picture whichever index is reported. The cancel button only
        // closes the dialog.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setItems(new String[]{"默认图片"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        callBack.updateUSer(R.drawable.fw_new_game_default);
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        dialog.show();
        return dialog;
    }
}
