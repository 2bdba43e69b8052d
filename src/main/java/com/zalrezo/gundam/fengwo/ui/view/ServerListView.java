package com.zalrezo.gundam.fengwo.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.beltato.core.basecontent.adapter.IAdapterHelp;
import com.beltato.core.basecontent.http.inf.IAnalysisJson;
import com.beltato.core.basecontent.http.inf.IUIDataListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zalrezo.core.widget.load.inf.ILoadViewState;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.request.BaseIndexRequestInfo;
import com.zalrezo.gundam.model.request.BaseRequestInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.wight.base.ui.inf.IRecyclerLoadView;

import java.util.List;

/**
 * A list that one request fills: one row per item of the answer, with a line that tells loading,
 * empty and failure.
 */
public abstract class ServerListView extends LinearLayout implements IRecyclerLoadView,
        IUIDataListener, IAnalysisJson {
    private final TextView mState;
    private boolean mLoaded;

    public ServerListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        mState = new TextView(context);
        mState.setPadding(24, 24, 24, 24);
        addView(mState);
    }

    /** The address of the list, without the common request parameters. */
    protected abstract String url();

    /** Shows one item of the answer in a row with a title and an info line. */
    protected abstract void bind(TextView title, TextView info, JsonObject item);

    /** The request's parameters: those every request carries, by default. */
    protected BaseRequestInfo request() {
        return new BaseRequestInfo();
    }

    /** The parameters of a list of the signed-in user's own: with the user's id. */
    protected static BaseRequestInfo userRequest() {
        BaseIndexRequestInfo info = new BaseIndexRequestInfo();
        info.setUserID(LoginManager.getInstance().getUid());
        return info;
    }

    /** A click on a row; nothing by default. */
    protected void onItemClick(JsonObject item) {
    }

    protected static String text(JsonObject item, String name) {
        return item.has(name) && !item.get(name).isJsonNull() ? item.get(name).getAsString() : "";
    }

    /** Loads the list the first time its page is shown (ILazyLoad, for the pages that take it). */
    public void firstdata() {
        if (!mLoaded) {
            mLoaded = true;
            firdata();
        }
    }

    @Override
    public void firdata() {
        onLoadStart();
        String url = url();
        try {
            url = url.replace("?", "?" + request().toPrames());
        } catch (Exception e) {
            e.printStackTrace();
        }
        new ActivityHttpHelper(this, this).sendGetRequest(getContext(), url,
                MyValues.getInstance().TIME_OUT);
    }

    @Override
    public Object getData(String json) {
        return new Gson().fromJson(json, new TypeToken<ResultWrapper<List<JsonObject>>>() {
        }.getType());
    }

    @Override
    public void uiDataSuccess(Object obj) {
        ResultWrapper<List<JsonObject>> result = (ResultWrapper<List<JsonObject>>) obj;
        if (result == null || result.getCode() != 1 || result.getData() == null) {
            onLoadFailed();
            return;
        }
        removeViews(1, getChildCount() - 1);
        for (final JsonObject item : result.getData()) {
            View row = LayoutInflater.from(getContext()).inflate(R.layout.hook_text_item, this, false);
            bind((TextView) row.findViewById(R.id.hook_item_title),
                    (TextView) row.findViewById(R.id.hook_item_info), item);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(item);
                }
            });
            addView(row);
        }
        if (result.getData().isEmpty()) {
            onLoadEmpty();
        } else {
            onLoadSuccess();
        }
    }

    @Override
    public void uiDataError(VolleyError error) {
        onLoadFailed();
    }

    /** The rows are plain views; there is no adapter. */
    @Override
    public IAdapterHelp getAdapter() {
        return null;
    }

    /** The state line stands in for a load-state view. */
    @Override
    public ILoadViewState getIILoadViewState() {
        return null;
    }

    @Override
    public void onLoadStart() {
        mState.setVisibility(VISIBLE);
        mState.setText(R.string.hook_loading);
    }

    @Override
    public void onLoadFailed() {
        mState.setVisibility(VISIBLE);
        mState.setText(R.string.hook_load_failed);
    }

    @Override
    public void onLoadEmpty() {
        mState.setVisibility(VISIBLE);
        mState.setText(R.string.hook_load_empty);
    }

    @Override
    public void onLoadSuccess() {
        mState.setVisibility(GONE);
    }
}
