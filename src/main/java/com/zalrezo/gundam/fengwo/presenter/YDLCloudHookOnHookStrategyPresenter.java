/*
 * Requests one page of YDLStrategyInfo rows from getUrl() and hands them to the view's adapter. A
 * subclass changes only getUrl to load another list with the same paging, parsing and view
 * callbacks. Each call builds a new helper whose listener reports failure (a code other than 1, or
 * a network error), empty (no rows on page 1) or success. A page after the first with no rows
 * still goes to the adapter and is reported as success.
 */
package com.zalrezo.gundam.fengwo.presenter;

import android.content.Context;

import com.android.volley.VolleyError;
import com.beltato.core.basecontent.http.inf.IAnalysisJson;
import com.beltato.core.basecontent.http.inf.IUIDataListener;
import com.google.gson.reflect.TypeToken;
import com.zalrezo.gundam.fengwo.adapter.YDLCloudHookOnHookStrategyRcyAdapter;
import com.zalrezo.gundam.fengwo.bean.respone.YDLStrategyInfo;
import com.zalrezo.gundam.fengwo.ui.inf.IYDLCloudHookOnHookStrategyActivity;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.request.BaseRequestInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpConstants;
import com.beltato.core.utils.jsons.JsonUtil;

import java.util.List;

/**
 * Loads the strategies of cloud hooking, a page at a time, into the page's adapter.
 */
public class YDLCloudHookOnHookStrategyPresenter {
    private final Context mContext;
    private final IYDLCloudHookOnHookStrategyActivity iView;

    public YDLCloudHookOnHookStrategyPresenter(Context context, IYDLCloudHookOnHookStrategyActivity iView) {
        mContext = context;
        this.iView = iView;
    }

    /** The list's URL (without the page). */
    protected String getUrl() {
        // Subclasses override this to load another list the same way.
        return HttpConstants.API_YGJ_YDL_STRATEGY;
    }

    public void requestData(final int page) {
        String url = getUrl();
        // Example: a URL without "?" gets "?Page=2&" followed by the common parameters; a URL
        // already ending in "?" gets only "Page=2&" and the parameters.
        url += (url.endsWith("?") ? "" : "?") + "Page=" + page + "&" + new BaseRequestInfo().toPrames();
        try {
            new ActivityHttpHelper(new IUIDataListener() {
                @Override
                public void uiDataSuccess(Object object) {
                    ResultWrapper<List<YDLStrategyInfo>> result = (ResultWrapper<List<YDLStrategyInfo>>) object;
                    if (result == null || result.getCode() != 1) {
                        iView.onLoadFailed();
                        return;
                    }
                    List<YDLStrategyInfo> items = result.getData();
                    // Only a first page (page 1 or lower) with no rows counts as empty; an empty
                    // later page is passed on as it is.
                    if ((items == null || items.isEmpty()) && page <= 1) {
                        iView.onLoadEmpty();
                        return;
                    }
                    ((YDLCloudHookOnHookStrategyRcyAdapter) iView.getAdapter()).setData(items, page > 1);
                    iView.onLoadSuccess();
                }

                @Override
                public void uiDataError(VolleyError error) {
                    iView.onLoadFailed();
                }
            }, new IAnalysisJson() {
                @Override
                public Object getData(String json) {
                    // JsonUtil turns the JSON into a wrapper of the list, typed by the TypeToken.
                    return JsonUtil.parsData(json, new TypeToken<ResultWrapper<List<YDLStrategyInfo>>>() {
                    });
                }
            }).sendGetRequest(mContext, url, MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            // A failure while sending is printed only; the view stays in whatever state it had.
            e.printStackTrace();
        }
    }
}
