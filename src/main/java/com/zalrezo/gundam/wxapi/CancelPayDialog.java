package com.zalrezo.gundam.wxapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Asks whether to give up a payment that is under way: giving up closes the pay page, going on
 * keeps it. One dialog at a time.
 */
public class CancelPayDialog {
    private static AlertDialog sDialog;

    /** where is the page that pays (1 VIP, 2 coins: WXPayEntryActivity.WHERE_PAY_...). */
    public static void showDialog(final Activity activity, int where) {
        dismissDialog();
        sDialog = new AlertDialog.Builder(activity)
                .setMessage(where == 2 ? "确定放弃充值吗？" : "确定放弃支付吗？")
                .setPositiveButton("放弃", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .setNegativeButton("继续支付", null)
                .create();
        sDialog.show();
    }

    public static void dismissDialog() {
        if (sDialog != null && sDialog.isShowing()) {
            sDialog.dismiss();
        }
        sDialog = null;
    }
}
