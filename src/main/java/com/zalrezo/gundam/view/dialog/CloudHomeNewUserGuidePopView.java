package com.zalrezo.gundam.view.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.zalrezo.gundam.R;

/**
 * The first-time guide of a cloud hook home page button (type 2: entering the game).
 */
public class CloudHomeNewUserGuidePopView {

    public static AlertDialog showDialog(Context context, int type) {
        return new AlertDialog.Builder(context)
                .setMessage(type == 2 ? R.string.cloud_guide_enter_game : R.string.cloud_guide_home)
                .setPositiveButton(R.string.cloud_know, null)
                .show();
    }
}
