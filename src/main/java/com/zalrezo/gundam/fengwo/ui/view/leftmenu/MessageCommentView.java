package com.zalrezo.gundam.fengwo.ui.view.leftmenu;

import android.content.Context;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalrezo.gundam.fengwo.ui.view.ServerListView;
import com.zalrezo.gundam.utils.http.HttpConstants;

/**
 * The comments on the user's posts; it loads when its page is first shown.
 */
public class MessageCommentView extends ServerListView {

    public MessageCommentView(Context context) {
        super(context);
    }

    @Override
    protected String url() {
        return HttpConstants.API_GET_COMMENT_LIST;
    }

    @Override
    protected void bind(TextView title, TextView info, JsonObject item) {
        title.setText(text(item, "NickName"));
        info.setText(text(item, "Content"));
    }
}
