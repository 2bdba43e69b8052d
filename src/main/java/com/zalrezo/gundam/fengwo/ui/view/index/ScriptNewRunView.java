package com.zalrezo.gundam.fengwo.ui.view.index;

import android.content.Context;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalrezo.gundam.fengwo.ui.view.ServerListView;
import com.zalrezo.gundam.utils.http.HttpConstants;

/**
 * The user's scripts that can be run; it loads when its page is first shown.
 */
public class ScriptNewRunView extends ServerListView {

    public ScriptNewRunView(Context context) {
        super(context);
    }

    @Override
    protected String url() {
        return HttpConstants.API_GET_MAKED_INFO;
    }

    @Override
    protected void bind(TextView title, TextView info, JsonObject item) {
        title.setText(text(item, "ScriptName"));
        info.setText(text(item, "GameName"));
    }
}
