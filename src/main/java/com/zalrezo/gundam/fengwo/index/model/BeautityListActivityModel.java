/*
 * Loads the beauty topic list over HTTP POST and parses the reply into
 * ResultWrapper<List<BeautityTopicInfo>>. The result reaches the listener through an
 * ActivityHttpHelper that the first loadData call creates. Call destory to stop the request in
 * flight.
 */
package com.zalrezo.gundam.fengwo.index.model;

import com.zalrezo.gundam.fengwo.index.bean.BeautityTopicInfo;
import com.zalrezo.gundam.fengwo.index.bean.request.GetBeautityTopicListRequestInfo;
import com.zalrezo.gundam.fengwo.pxkj.tools.http.HttpUtils;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.google.gson.reflect.TypeToken;
import com.beltato.core.basecontent.http.inf.IAnalysisJson;
import com.beltato.core.basecontent.http.inf.IUIDataListener;

import java.util.List;

public class BeautityListActivityModel {

    private ActivityHttpHelper mActivityHttpHelper;

    /**
     * Parser handed to the helper; the TypeToken keeps the generic list type for Gson.
     */
    private IAnalysisJson mJson = new IAnalysisJson() {

        @Override
        public Object getData(String json) {
            return HttpUtils.dataSwitch(json, new TypeToken<ResultWrapper<List<BeautityTopicInfo>>>() {
            });
        }
    };

    /**
     * 加载美颜专题列表
     *
     * @param mListener
     */
    public void loadData(IUIDataListener mListener) {
        // The helper is built only once, so it keeps the listener from the first call and ignores
        // the listeners of later calls.
        if (mActivityHttpHelper == null)
            mActivityHttpHelper = new ActivityHttpHelper(mListener, mJson);

        try {
            GetBeautityTopicListRequestInfo requestInfo = new GetBeautityTopicListRequestInfo();

            String url = "http://app.vendor.example/api/GetBeautityTopicList?";
            mActivityHttpHelper.sendPostRequest(null, url, requestInfo.getParams(), 30 * 1000);
        } catch (Exception e) {
            // Failures while building or sending the request are printed, not rethrown.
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
