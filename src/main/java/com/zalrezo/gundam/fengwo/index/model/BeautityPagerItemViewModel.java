/*
 * Loads the skins of one beauty topic over HTTP POST and parses the reply into
 * ResultWrapper<BeautitySkinsListResponseInfo>. The first loadData call creates the
 * ActivityHttpHelper, which is then reused with that first listener. destory stops its request.
 */
package com.zalrezo.gundam.fengwo.index.model;

import com.zalrezo.gundam.fengwo.index.bean.request.GetBeautitySkinsListRequestInfo;
import com.zalrezo.gundam.fengwo.index.bean.response.BeautitySkinsListResponseInfo;
import com.zalrezo.gundam.fengwo.pxkj.tools.http.HttpUtils;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.google.gson.reflect.TypeToken;
import com.beltato.core.basecontent.http.inf.IAnalysisJson;
import com.beltato.core.basecontent.http.inf.IUIDataListener;

public class BeautityPagerItemViewModel {

    private ActivityHttpHelper mActivityHttpHelper;

    private IAnalysisJson mJson = new IAnalysisJson() {

        @Override
        public Object getData(String json) {
            // The TypeToken subclass keeps the generic wrapper type, so Gson can build the share
            // info and the skin list.
            return HttpUtils.dataSwitch(json, new TypeToken<ResultWrapper<BeautitySkinsListResponseInfo>>() {
            });
        }
    };

    /**
     * 加载专题下的皮肤列表
     *
     * @param mListener
     */
    public void loadData(IUIDataListener mListener, long topidID) {
        if (mActivityHttpHelper == null)
            mActivityHttpHelper = new ActivityHttpHelper(mListener, mJson);

        try {
            GetBeautitySkinsListRequestInfo requestInfo = new GetBeautitySkinsListRequestInfo();
            // The topic id goes into the POST params built by getParams, not into the URL.
            requestInfo.TopicID = topidID;

            String url = "http://app.vendor.example/api/GetBeautitySkinsList?";
            mActivityHttpHelper.sendPostRequest(null, url, requestInfo.getParams(), 30 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 释放
     */
    public void destory() {
        // Does nothing if loadData was never called, since the helper is created lazily.
        if (null != mActivityHttpHelper)
            mActivityHttpHelper.stopRequest();
    }
}
