/*
 * Loads the detail of one topic collection by HTTP GET and parses the reply into
 * ResultWrapper<TopicCollInfo>. toPrames serializes the request id, which is appended after the
 * URL's trailing '?'. The first loadData call creates the helper, which keeps that call's
 * listener. destory stops the pending request.
 */
package com.zalrezo.gundam.fengwo.index.model;

import com.zalrezo.gundam.fengwo.index.bean.TopicCollInfo;
import com.zalrezo.gundam.fengwo.index.bean.request.TopicCollRequestInfo;
import com.zalrezo.gundam.fengwo.pxkj.tools.http.HttpUtils;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.google.gson.reflect.TypeToken;
import com.beltato.core.basecontent.http.inf.IAnalysisJson;
import com.beltato.core.basecontent.http.inf.IUIDataListener;

/**
 * 游戏专题
 */
public class TopicCollModel {

    private ActivityHttpHelper mActivityHttpHelper;

    private IAnalysisJson mJson = new IAnalysisJson() {

        @Override
        public Object getData(String json) {
            return HttpUtils.dataSwitch(json, new TypeToken<ResultWrapper<TopicCollInfo>>() {
            });
        }
    };

    public void loadData(IUIDataListener mListener, long topicID) {
        if (mActivityHttpHelper == null)
            mActivityHttpHelper = new ActivityHttpHelper(mListener, mJson);
        try {
            TopicCollRequestInfo requestInfo = new TopicCollRequestInfo();
            requestInfo.TopicCollectionID = topicID;
            // The params go in the query string because a GET carries no body, unlike in the
            // POST-based sibling models.
            String params = requestInfo.toPrames();
            String mUrl = "http://app.vendor.example/api/GetTopicCollectionDetail?" + params;
            mActivityHttpHelper.sendGetRequest(null, mUrl, 30 * 1000);
        } catch (Exception e) {
            // Errors are printed, not rethrown, so callers see no failure from this method.
            e.printStackTrace();
        }
    }

    /**
     * 释放
     */
    public void destory() {
        if (null != mActivityHttpHelper)
            mActivityHttpHelper.stopRequest();
    }
}
