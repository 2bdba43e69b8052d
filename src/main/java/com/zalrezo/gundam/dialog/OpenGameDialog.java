package com.zalrezo.gundam.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.zalrezo.gundam.R;

/**
 * Tells the user to open the game that the script is for.
 */
public class OpenGameDialog {

    /**
     * @param where the entry the script was started from
     */
    public static void showDialog(Context context, long topicId, String gameName, int where) {
        new AlertDialog.Builder(context)
                .setMessage(context.getString(R.string.hook_open_game, gameName))
                .setPositiveButton(R.string.hook_ok, null)
                .show();
    }
}
