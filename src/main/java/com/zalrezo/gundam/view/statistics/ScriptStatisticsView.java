package com.zalrezo.gundam.view.statistics;

import android.content.Context;
import android.widget.TextView;

import com.beltato.core.basecontent.loadstate.inf.ILazyLoad;
import com.google.gson.JsonObject;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.ui.view.ServerListView;
import com.zalrezo.gundam.utils.http.HttpConstants;

/**
 * The user's scripts with their daily active users on Android, the list that the script
 * statistics screen shows first; it loads when first shown.
 */
public class ScriptStatisticsView extends ServerListView implements ILazyLoad {

    public ScriptStatisticsView(Context context) {
        super(context);
    }

    @Override
    protected String url() {
        return HttpConstants.USER_SCRIPT_DAU_LIST + "DAUChannel=1&Page=1";
    }

    @Override
    protected void bind(TextView title, TextView info, JsonObject item) {
        title.setText(text(item, "ScriptName"));
        info.setText(getContext().getString(R.string.hook_dau, item.get("DAU").getAsInt()));
    }
}
