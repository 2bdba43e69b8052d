/*
 * Fetches script rows with their daily active users from the server, one page at a time, for
 * channel 1 (the Android tab) or channel 2 (the iOS tab), and fills the view's adapter. loadData,
 * onRefreshed and changeTab start again at page 1, and loadNextPage asks for mPage + 1. Each
 * request first cancels whatever the shared helper still has pending. The presenter is both the
 * parser of the request (getData turns the JSON into a ResultWrapper holding a list) and its
 * listener (uiDataSuccess and uiDataError). mRequestPage holds the page that was asked for until a
 * good answer confirms it into mPage.
 */
package com.zalrezo.gundam.fengwo.presenter;

import android.content.Intent;
import android.view.View;

import com.android.volley.VolleyError;
import com.beltato.core.basecontent.http.inf.IAnalysisJson;
import com.beltato.core.basecontent.http.inf.IUIDataListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrezo.gundam.fengwo.adapter.DataStatisticsAllDataAdapter;
import com.zalrezo.gundam.fengwo.bean.ScriptDAUInfo;
import com.zalrezo.gundam.fengwo.bean.request.ScriptDAUDetailListRequestInfo;
import com.zalrezo.gundam.fengwo.ui.activity.ScriptStatisticsDetailActivity;
import com.zalrezo.gundam.fengwo.ui.inf.IScrpitStatisticsDetailActivity;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.request.BaseRequestInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpConstants;

import java.util.List;

/**
 * Loads the user's scripts with their daily active users, page by page, for the Android or the
 * iOS tab, and opens a script's detail.
 */
public class ScriptStatisticsAllDataPresenter implements IUIDataListener, IAnalysisJson {
    /**
     * A page with fewer rows than this is taken as the last one: 15 rows leave loadNextPage free
     * to ask again, 14 rows stop it.
     */
    static final int PAGE_SIZE = 15;

    private final IScrpitStatisticsDetailActivity mView;
    private final ActivityHttpHelper mHttp;
    private boolean mAndroid = true;
    /**
     * Last page whose answer was applied; it stays 0 until the first successful load.
     */
    private int mPage;
    /**
     * Page of the request in flight. It is copied to mPage only on a good answer, so a failed next
     * page leaves mPage as it was and a retry asks for the same page.
     */
    private int mRequestPage;
    /**
     * True from sending a request until either answer clears it; while true, loadNextPage asks for
     * nothing.
     */
    private boolean mLoading;
    /**
     * Starts false, so loadNextPage does nothing until one full page has arrived.
     */
    private boolean mHasMore;

    public ScriptStatisticsAllDataPresenter(IScrpitStatisticsDetailActivity view) {
        mView = view;
        mHttp = new ActivityHttpHelper(this, this);
        // The view is shown the starting tab (Android) at once, before anything loads.
        view.changeTab(mAndroid);
    }

    /** Loads the first page again. */
    public void loadData() {
        // Unlike onRefreshed, this puts the view in its loading state first.
        mView.onLoadStart();
        request(1);
    }

    public void loadNextPage() {
        if (!mLoading && mHasMore) {
            request(mPage + 1);
        }
    }

    public void onRefreshed() {
        request(1);
    }

    /** Switches to the Android (true) or iOS tab and loads it; the shown tab does nothing. */
    public void changeTab(boolean android) {
        if (android == mAndroid) {
            return;
        }
        mAndroid = android;
        mView.changeTab(android);
        loadData();
    }

    /** Opens the detail of the script at position for the shown platform. */
    public void jump(View view, int position) {
        ScriptDAUInfo info = ((DataStatisticsAllDataAdapter) mView.getAdapter()).getItem(position);
        ScriptDAUDetailListRequestInfo request = new ScriptDAUDetailListRequestInfo();
        request.ScriptID = info.ScriptID;
        // Same channel mapping as the list request, so the detail shows the platform of the tab
        // the row came from.
        request.DAUChannel = mAndroid ? 1 : 2;
        request.DateInfo = info.DateInfo;
        view.getContext().startActivity(new Intent(view.getContext(), ScriptStatisticsDetailActivity.class)
                .putExtra("scriptDAUDetailListRequestInfo", request));
    }

    private void request(int page) {
        // An answer still to come is for the tab or page asked before: it is dropped.
        mHttp.stopRequest();
        mLoading = true;
        mRequestPage = page;
        String params;
        try {
            // When the common parameters cannot be built, the URL still carries the channel and
            // the page.
            params = new BaseRequestInfo().toPrames();
        } catch (Exception e) {
            params = "";
        }
        mHttp.sendGetRequest(this, HttpConstants.USER_SCRIPT_DAU_LIST + params + "DAUChannel="
                + (mAndroid ? 1 : 2) + "&Page=" + page, MyValues.getInstance().TIME_OUT);
    }

    @Override
    public Object getData(String json) {
        return new Gson().fromJson(json, new TypeToken<ResultWrapper<List<ScriptDAUInfo>>>() {
        }.getType());
    }

    @Override
    public void uiDataSuccess(Object obj) {
        mLoading = false;
        ResultWrapper<List<ScriptDAUInfo>> result = (ResultWrapper<List<ScriptDAUInfo>>) obj;
        // Code 1 is success; any other code, or a missing list, counts as failure and leaves mPage
        // and mHasMore as they were.
        if (result == null || result.getCode() != 1 || result.getData() == null) {
            mView.onLoadFailed();
            return;
        }
        mPage = mRequestPage;
        DataStatisticsAllDataAdapter adapter = (DataStatisticsAllDataAdapter) mView.getAdapter();
        // The second argument is true only for page 1.
        adapter.setData(result.getData(), mPage == 1);
        // Example: 15 rows on page 2 keep mHasMore true, so the next scroll asks for page 3.
        mHasMore = result.getData().size() >= PAGE_SIZE;
        // The emptiness test counts the whole adapter, so an empty later page still reports
        // success when earlier rows are shown.
        if (adapter.getItemCount() == 0) {
            mView.onLoadEmpty();
        } else {
            mView.onLoadSuccess();
        }
    }

    @Override
    public void uiDataError(VolleyError error) {
        // Clearing the flag lets a later loadNextPage try the same page again.
        mLoading = false;
        mView.onLoadFailed();
    }
}
