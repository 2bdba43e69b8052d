/*
 * Sends the machine-order requests of the cloud hook home page: start or stop on-hook, create an
 * order, fetch its details and run the hook checks. Each public method picks an endpoint and a
 * response type, then hands both with the request's parameters to post. post sends one POST and
 * parses the answer into that type before the listener gets it. Only requestOnHook chooses its
 * endpoint from the request itself.
 */
package com.zalrezo.gundam.fengwo.model;

import com.beltato.core.basecontent.http.inf.IAnalysisJson;
import com.beltato.core.basecontent.http.inf.IUIDataListener;
import com.google.gson.reflect.TypeToken;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.respone.PopBoxInfo;
import com.zalrezo.gundam.fengwo.bean.respone.YGJOnHookResultInfo;
import com.zalrezo.gundam.fengwo.bean.respone.YGJOrderDetailInfo;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.request.HookCheckRequestInfo;
import com.zalrezo.gundam.model.request.YDLCreateOrderRequestInfo;
import com.zalrezo.gundam.model.request.YDLOnHookRequestInfo;
import com.zalrezo.gundam.model.request.YGJOrderDetailRequestInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpConstants;
import com.beltato.core.utils.jsons.JsonUtil;

import java.util.Map;

/**
 * Requests of the cloud hook home page for orders on a machine ("XBY", "ABX").
 */
public class CloudHomePageXBYModel {

    /** Answers ResultWrapper<YGJOnHookResultInfo>. */
    public void requestOnHook(IUIDataListener listener, YDLOnHookRequestInfo requestInfo) {
        // Only a HookType of exactly "ABX" takes the abx endpoint. Any other value goes to the
        // default one, and so does null, because equals is called on the literal.
        String url = "ABX".equals(requestInfo.HookType) ? HttpConstants.API_YGJ_YDL_ONHOOK_abx : HttpConstants.API_YGJ_YDL_ONHOOK;
        post(listener, url, requestInfo.getParams(), new TypeToken<ResultWrapper<YGJOnHookResultInfo>>() {
        });
    }

    /** Answers ResultWrapper<YGJOrderDetailInfo>. */
    public void requestCreateOrder(IUIDataListener listener, YDLCreateOrderRequestInfo requestInfo) {
        post(listener, HttpConstants.API_YGJ_YDL_CREATORDER_NEW, requestInfo.getParams(),
                new TypeToken<ResultWrapper<YGJOrderDetailInfo>>() {
                });
    }

    /** Answers ResultWrapper<YGJOrderDetailInfo>. */
    public void requestOrderDetail(IUIDataListener listener, YGJOrderDetailRequestInfo requestInfo) {
        post(listener, HttpConstants.API_YGJ_YDL_ORDERDETAIL, requestInfo.getParams(),
                new TypeToken<ResultWrapper<YGJOrderDetailInfo>>() {
                });
    }

    /** Answers ResultWrapper<PopBoxInfo>. */
    public void requestHookCheck(IUIDataListener listener, HookCheckRequestInfo requestInfo) {
        post(listener, HttpConstants.API_YGJ_YDL_HOOKCHECK, requestInfo.getParams(),
                new TypeToken<ResultWrapper<PopBoxInfo>>() {
                });
    }

    /** Answers ResultWrapper<PopBoxInfo>. */
    public void requestABXHookCheck(IUIDataListener listener, HookCheckRequestInfo requestInfo) {
        post(listener, HttpConstants.API_YGJ_ABX_HOOKCHECK, requestInfo.getParams(),
                new TypeToken<ResultWrapper<PopBoxInfo>>() {
                });
    }

    /**
     * Builds a fresh helper on each call, so requests share no state. The final type token is
     * captured by the parser, which runs only when the answer arrives.
     */
    private void post(IUIDataListener listener, String url, Map<String, String> params, final TypeToken<?> type) {
        try {
            new ActivityHttpHelper(listener, new IAnalysisJson() {
                @Override
                public Object getData(String json) {
                    return JsonUtil.parsData(json, type);
                }
            }).sendPostRequest(BaseApplication.getInstance(), url, params, MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            // A failure while building or sending is only printed, so the listener then hears
            // nothing of this request.
            e.printStackTrace();
        }
    }
}
