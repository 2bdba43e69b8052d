/*
 * A ServerListView for the notice endpoint that shows each item's Title over its Content.
 */
package com.zalrezo.gundam.fengwo.ui.view.leftmenu;

import android.content.Context;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalrezo.gundam.fengwo.ui.view.ServerListView;
import com.zalrezo.gundam.utils.http.HttpConstants;

/**
 * The user's notices; it loads when its page is first shown.
 */
public class MessageNotificationView extends ServerListView {

    /**
     * The constructor does not call firdata(), and with no request() override here, the request is
     * whatever ServerListView supplies.
     */
    public MessageNotificationView(Context context) {
        super(context);
    }

    @Override
    protected String url() {
        return HttpConstants.API_GETNOTICEMSG;
    }

    @Override
    protected void bind(TextView title, TextView info, JsonObject item) {
        title.setText(text(item, "Title"));
        info.setText(text(item, "Content"));
    }
}
