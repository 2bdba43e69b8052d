package com.zalrezo.gundam.fengwo.ui.view.index;

import android.content.Context;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zalrezo.gundam.fengwo.presenter.StartScriptPresenter;
import com.zalrezo.gundam.fengwo.ui.view.ServerListView;
import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;
import com.zalrezo.gundam.fengwoscript.model.manager.CurrOpenAppManager;
import com.zalrezo.gundam.model.TwitterInfo;
import com.zalrezo.gundam.model.request.BaseRequestInfo;
import com.zalrezo.gundam.utils.http.HttpConstants;

/**
 * The user's scripts that can be run; it loads when its page is first shown. A tap runs the
 * script.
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
    protected BaseRequestInfo request() {
        return userRequest();
    }

    @Override
    protected void bind(TextView title, TextView info, JsonObject item) {
        title.setText(text(item, "ScriptName"));
        info.setText(text(item, "GameName"));
    }

    /** As RunScriptView does: the tapped script becomes the current one and starts. */
    @Override
    protected void onItemClick(JsonObject item) {
        Gson gson = new Gson();
        new StartScriptPresenter().onClick(getContext(), null, gson.fromJson(item, TwitterInfo.class), 1001);
        CurrOpenAppManager.getInstance().setScriptInfo(gson.fromJson(item, SZScriptInfo.class));
    }
}
