package com.zalrezo.gundam.view.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.respone.UserGameInfoBean;

/**
 * The state of the current cloud hook order: its number and the game account it runs on.
 */
public class CloudHomeStatePopView {

    public static AlertDialog show(Context context, long orderID, String orderType, UserGameInfoBean userGameInfo) {
        String account = userGameInfo == null || userGameInfo.LoginName == null ? "" : userGameInfo.LoginName;
        return new AlertDialog.Builder(context)
                .setTitle(R.string.cloud_order_state)
                .setMessage(context.getString(R.string.cloud_order_state_text, ("ABX".equals(orderType) ? "a" : "") + orderID, account))
                .setPositiveButton(R.string.cloud_know, null)
                .show();
    }
}
