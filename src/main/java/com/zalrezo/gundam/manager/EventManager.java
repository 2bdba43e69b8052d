/*
 * Logs an ad event, then posts param to the EventPost address with the common request fields added
 * to its query. No result listener is given, and any exception while building or sending is
 * printed and dropped, so the caller never learns the outcome.
 */
package com.zalrezo.gundam.manager;

import android.content.Context;

import com.beltato.core.basecontent.http.inf.IAnalysisJson;
import com.zalrezo.gundam.model.request.BaseRequestInfo;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpConstants;
import com.zalrezo.gundam.utils.http.HttpUtil;

import java.util.Map;

/**
 * Reports an ad event (shown, clicked) to the statistics server.
 */
public class EventManager {
    /**
     * Texts that callers pass as msg, which only reaches the log line.
     */
    public static final String AD_SHOW_SUCCESS_MSG = "广告展示成功";
    public static final String ADCLICKSTATISTICS_MSG = "广告点击统计";
    /**
     * Ends with "?" so the query string from toPrames follows it directly.
     */
    public static final String API_EVENT_POST = HttpConstants.DATA_BASE_UTL + "EventPost?";

    /**
     * Posts param (FCode, FID, FName) for the event code of the ad id.
     */
    public void requestEventPost(Context context, Map<String, String> param, String code, int id, String msg) {
        CLog.i(EventManager.class.getSimpleName(), "event " + code + " ad " + id + ": " + msg);
        try {
            ActivityHttpHelper helper = new ActivityHttpHelper(null, new IAnalysisJson() {
                @Override
                public Object getData(String json) {
                    return HttpUtil.dataSwitch(json);
                }
            });
            helper.sendPostRequest(context, API_EVENT_POST + new BaseRequestInfo().toPrames(), param,
                    MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            // A failed report is swallowed here and never reaches the caller.
            e.printStackTrace();
        }
    }
}
