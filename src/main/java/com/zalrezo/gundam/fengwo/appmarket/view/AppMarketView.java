/*
 * Builds the view's list and its load states in the constructor. The HttpHelper switches between
 * loading, empty, failed and content views, and its retry click calls requestData again. Because
 * this view is the HttpHelper's ILoadData, loadData is where the GET request is sent. The
 * ActivityHttpHelper parses the reply with Gson and calls uiDataSuccess or uiDataError, which fill
 * the adapter and then report the outcome to the load helper.
 */
package com.zalrezo.gundam.fengwo.appmarket.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.beltato.core.basecontent.adapter.BasicAdapter;
import com.beltato.core.basecontent.http.inf.IAnalysisJson;
import com.beltato.core.basecontent.http.inf.IUIDataListener;
import com.beltato.core.basecontent.loadstate.helper.HttpHelper;
import com.beltato.core.basecontent.loadstate.inf.ILoadData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.request.BaseRequestInfo;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpConstants;
import com.zalrezo.gundam.wight.help.LocalLoadHelper;

import java.util.List;

/**
 * The welfare games page of the main screen (the app market tab): the list of welfare games,
 * loaded from the backend each time the page is shown (requestData), with the loading, empty and
 * failed views in the list's place.
 */
public class AppMarketView extends FrameLayout implements ILoadData {

    /** One welfare game of the list. */
    public static class GameInfo {
        /**
         * Gson fills these by field name, so each name must match the JSON key.
         */
        public long Id;
        public String APPName;
        public String IconUrl;
        public String Brief;
    }

    private final GameAdapter mAdapter;
    private final HttpHelper mLoadHelper;
    private final ActivityHttpHelper mHttpHelper;

    public AppMarketView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.app_market_view, this);
        ListView listView = (ListView) findViewById(R.id.app_market_list);
        mAdapter = new GameAdapter(context);
        listView.setAdapter(mAdapter);
        mLoadHelper = new HttpHelper(new LocalLoadHelper(context, listView, null, null, null,
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestData();
                    }
                }), this);
        mHttpHelper = new ActivityHttpHelper(new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object obj) {
                // The object is whatever the IAnalysisJson below returned, so the cast holds as
                // long as that parser is unchanged.
                ResultWrapper<List<GameInfo>> result = (ResultWrapper<List<GameInfo>>) obj;
                // Only code 1 counts as success; a missing reply or any other code shows the
                // failed view.
                if (result == null || result.getCode() != 1) {
                    mLoadHelper.onLoadFailed();
                } else if (result.getData() == null || result.getData().isEmpty()) {
                    mLoadHelper.onLoadEmpty();
                } else {
                    // The rows are set before onLoadSuccess, so the list has content when it is
                    // shown.
                    mAdapter.setData(result.getData());
                    mLoadHelper.onLoadSuccess();
                }
            }

            @Override
            public void uiDataError(VolleyError error) {
                mLoadHelper.onLoadFailed();
            }
        }, new IAnalysisJson() {
            @Override
            public Object getData(String result) {
                return new Gson().fromJson(result, new TypeToken<ResultWrapper<List<GameInfo>>>() {
                }.getType());
            }
        });
    }

    /** Loads the welfare games again, showing the loading view meanwhile. */
    public void requestData() {
        mLoadHelper.firstdata();
    }

    @Override
    public void loadData(int pageIndex) {
        // Stops any request still running, so a late reply to an older request cannot overwrite
        // the newer one.
        mHttpHelper.stopRequest();
        // The address is GET_GAME_WELFARE followed by the common request parameters from
        // BaseRequestInfo.toPrames().
        mHttpHelper.sendGetRequest(this, HttpConstants.GET_GAME_WELFARE + new BaseRequestInfo().toPrames(),
                MyValues.getInstance().TIME_OUT);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the request, so its callbacks do not update a view that has left the window.
        mHttpHelper.stopRequest();
    }

    private static class GameAdapter extends BasicAdapter<GameInfo> {

        GameAdapter(Context context) {
            super(context);
        }

        void setData(List<GameInfo> data) {
            // Keeps the list it is given rather than copying it.
            mData = data;
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only a missing convertView is inflated; recycled rows get all three views set again
            // below.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.app_market_item, parent, false);
            }
            GameInfo info = getItem(position);
            GlideManager.glide(mContext, (ImageView) convertView.findViewById(R.id.app_market_item_icon),
                    info.IconUrl, R.drawable.app_market_icon_default);
            ((TextView) convertView.findViewById(R.id.app_market_item_name)).setText(info.APPName);
            ((TextView) convertView.findViewById(R.id.app_market_item_brief)).setText(info.Brief);
            return convertView;
        }
    }
}
