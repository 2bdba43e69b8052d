/*
 * Singleton that fetches the red envelope list with a GET carrying only the channel parameter.
 * getData parses the answer's JSON into a ResultWrapper, and uiDataSuccess keeps its list when the
 * code is 1. getWXTools filters that kept list. A failed request, or a code other than 1, leaves
 * the previous list in place.
 */
package com.zalrezo.gundam.redenvelop.manager;

import com.android.volley.VolleyError;
import com.beltato.core.basecontent.http.inf.IAnalysisJson;
import com.beltato.core.basecontent.http.inf.IUIDataListener;
import com.google.gson.reflect.TypeToken;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.request.BaseRequestInfo;
import com.zalrezo.gundam.redenvelop.model.RedRequestResultInfoItem;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.beltato.core.utils.jsons.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/** Loads the red envelope activities from the backend and keeps the last list it got. */
public class RedHttpManager implements IUIDataListener, IAnalysisJson {
    private static RedHttpManager sInstance;
    /**
     * The manager is both the JSON parser and the listener for its own helper.
     */
    private final ActivityHttpHelper mHttpHelper = new ActivityHttpHelper(this, this);
    private List<RedRequestResultInfoItem> mItems;

    public static synchronized RedHttpManager getInstance() {
        if (sInstance == null) {
            sInstance = new RedHttpManager();
        }
        return sInstance;
    }

    public void requestHttp() {
        String url = "http://app.service.example/api/RedActivityList?" + new BaseRequestInfo().toPrames();
        mHttpHelper.sendGetRequest(this, url, MyValues.getInstance().TIME_OUT);
    }

    /** The activities of the given kind for a topic, from the last list loaded; null before one. */
    public List<RedRequestResultInfoItem> getWXTools(int type, long topicId) {
        // Null means no list has been loaded yet. An empty result means a list was loaded but
        // nothing in it matched.
        if (mItems == null) {
            return null;
        }
        List<RedRequestResultInfoItem> result = new ArrayList<RedRequestResultInfoItem>();
        for (RedRequestResultInfoItem item : mItems) {
            // Both values must match. For example, type 2 with topic 15 keeps only items whose
            // type is 2 and whose topic is 15.
            if (item.getType() == type && item.getTopicID() == topicId) {
                result.add(item);
            }
        }
        return result;
    }

    @Override
    public Object getData(String json) {
        // This wrapper type must match the cast in uiDataSuccess.
        return JsonUtil.parsData(json, new TypeToken<ResultWrapper<List<RedRequestResultInfoItem>>>() {
        });
    }

    @SuppressWarnings("unchecked")
    @Override
    public void uiDataSuccess(Object data) {
        ResultWrapper<List<RedRequestResultInfoItem>> wrapper = (ResultWrapper<List<RedRequestResultInfoItem>>) data;
        // A null wrapper or a code other than 1 keeps the old list rather than clearing it.
        if (wrapper != null && wrapper.getCode() == 1) {
            mItems = wrapper.getData();
        }
    }

    @Override
    public void uiDataError(VolleyError error) {
        error.printStackTrace();
    }
}
