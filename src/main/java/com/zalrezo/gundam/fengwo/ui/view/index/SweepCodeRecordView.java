package com.zalrezo.gundam.fengwo.ui.view.index;

import android.content.Context;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalrezo.gundam.fengwo.ui.view.ServerListView;
import com.zalrezo.gundam.utils.http.HttpConstants;

/**
 * The scripts that the user got by scanning a code; it loads when its page is first shown.
 */
public class SweepCodeRecordView extends ServerListView {

    public SweepCodeRecordView(Context context) {
        super(context);
    }

    @Override
    protected String url() {
        return HttpConstants.API_ANJIANURL + "ScanCodeList?";
    }

    @Override
    protected void bind(TextView title, TextView info, JsonObject item) {
        title.setText(text(item, "ScriptName"));
        info.setText(text(item, "GameName"));
    }
}
