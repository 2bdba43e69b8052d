/*
 * A ServerListView whose URL is built from the ScriptDAUDetailListRequestInfo given at
 * construction, and which loads right away. Each row shows the script name and that script's DAU
 * count.
 */
package com.zalrezo.gundam.fengwo.ui.view.scriptstatistics;

import android.content.Context;
import android.net.Uri;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.request.ScriptDAUDetailListRequestInfo;
import com.zalrezo.gundam.fengwo.ui.view.ServerListView;
import com.zalrezo.gundam.utils.http.HttpConstants;

/**
 * The daily active users of one script on one day, part by part.
 */
public class ScriptStatisticsDetailView extends ServerListView {
    private final ScriptDAUDetailListRequestInfo mRequest;

    public ScriptStatisticsDetailView(Context context, ScriptDAUDetailListRequestInfo request) {
        super(context);
        mRequest = request;
        // mRequest is set before firdata(), because the overridden firdata and url() both read it.
        firdata();
    }

    /** Without a request there is nothing to ask for; the list then shows as failed. */
    @Override
    public void firdata() {
        if (mRequest == null) {
            // A null request never reaches url(), which dereferences it.
            onLoadFailed();
        } else {
            super.firdata();
        }
    }

    @Override
    protected String url() {
        // Only DateInfo is URL-encoded, and a null date becomes empty. For example, ScriptID 7,
        // DAUChannel 2 and a null DateInfo end in "ScriptID=7&DAUChannel=2&DateInfo=".
        return HttpConstants.USER_SCRIPT_DAU_DETAIL + "ScriptID=" + mRequest.ScriptID
                + "&DAUChannel=" + mRequest.DAUChannel
                + "&DateInfo=" + Uri.encode(mRequest.DateInfo == null ? "" : mRequest.DateInfo);
    }

    @Override
    protected void bind(TextView title, TextView info, JsonObject item) {
        title.setText(text(item, "ScriptName"));
        // Each item must carry a numeric DAU field, since it is read as an int before it is
        // formatted.
        info.setText(getContext().getString(R.string.hook_dau, item.get("DAU").getAsInt()));
    }
}
