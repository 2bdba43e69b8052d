/*
 * A ServerListView that fetches vouchers from a fixed endpoint with the user request and fills
 * each row from the GameName, Amount and EndTime fields.
 */
package com.zalrezo.gundam.fengwo.ui.view.gamevoucher;

import android.content.Context;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.ui.view.ServerListView;
import com.zalrezo.gundam.model.request.BaseRequestInfo;
import com.zalrezo.gundam.utils.http.HttpConstants;

/**
 * The user's game vouchers: game, amount and the day it expires.
 */
public class MyGameVoucherView extends ServerListView {

    public MyGameVoucherView(Context context) {
        super(context);
        // Loading starts in the constructor, so the request goes out as soon as the view exists.
        firdata();
    }

    @Override
    protected String url() {
        return HttpConstants.MY_GAME_VOUCHER_INFO;
    }

    @Override
    protected BaseRequestInfo request() {
        return userRequest();
    }

    @Override
    protected void bind(TextView title, TextView info, JsonObject item) {
        // Both strings are format resources: the title takes the name and the amount, and the info
        // line takes the end time, each as raw text from the item.
        title.setText(getContext().getString(R.string.hook_voucher_title, text(item, "GameName"),
                text(item, "Amount")));
        info.setText(getContext().getString(R.string.hook_voucher_expire, text(item, "EndTime")));
    }
}
