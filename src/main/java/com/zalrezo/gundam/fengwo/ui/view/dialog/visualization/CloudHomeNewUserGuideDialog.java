package com.zalrezo.gundam.fengwo.ui.view.dialog.visualization;

import android.app.Dialog;

/**
 * The new-user guide over the cloud hook home page.
 */
public class CloudHomeNewUserGuideDialog {
    private static Dialog sDialog;

    public static void dismissDialog() {
        if (sDialog != null) {
            sDialog.dismiss();
            sDialog = null;
        }
    }
}
