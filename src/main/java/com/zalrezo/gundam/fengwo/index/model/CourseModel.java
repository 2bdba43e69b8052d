/*
 * Loads a page of course strategy data by HTTP POST and parses it into
 * BaseResultWrapper<StrategyResponeInfo>. Unlike the sibling models, it passes itself as the first
 * request argument and builds its params with getMapParams. It has no method to stop the request.
 */
package com.zalrezo.gundam.fengwo.index.model;

import com.zalrezo.gundam.fengwo.pxkj.bean.base.BaseResultWrapper;
import com.zalrezo.gundam.fengwo.pxkj.bean.reponse.StrategyResponeInfo;
import com.zalrezo.gundam.fengwo.pxkj.bean.request.StrategyRequestInfo;
import com.zalrezo.gundam.fengwo.pxkj.tools.http.HttpUtils;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.google.gson.reflect.TypeToken;
import com.beltato.core.basecontent.http.inf.IAnalysisJson;
import com.beltato.core.basecontent.http.inf.IUIDataListener;

/**
 * 课程
 */
public class CourseModel {

    private ActivityHttpHelper mActivityHttpHelper;

    private IAnalysisJson mJson = new IAnalysisJson() {

        @Override
        public Object getData(String json) {
            return HttpUtils.dataSwitch(json, new TypeToken<BaseResultWrapper<StrategyResponeInfo>>() {
            });
        }
    };

    public void loadData(int page, IUIDataListener mListener) {
        // The helper is created once, so the first listener stays in place for all later pages.
        if (mActivityHttpHelper == null)
            mActivityHttpHelper = new ActivityHttpHelper(mListener, mJson);

        try {
            StrategyRequestInfo requestInfo = new StrategyRequestInfo();
            requestInfo.CurrentPage = page;
            // The page size is fixed at 999 whatever page is requested.
            requestInfo.PageSize = 999;
            String mUrl = "http://ydl.vendor.example/fwapp/GameStrategy?";
            mActivityHttpHelper.sendPostRequest(this, mUrl, requestInfo.getMapParams(), 30 * 1000);
        } catch (Exception e) {
            // Errors are printed and swallowed.
            e.printStackTrace();
        }
    }
}
