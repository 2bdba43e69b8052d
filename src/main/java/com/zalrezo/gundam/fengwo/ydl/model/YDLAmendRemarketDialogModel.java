/*
 * Sends an order remark update as a POST and parses the reply into a ResultWrapper of String for
 * the listener. The overload of loadData that takes a request object is the working entry point;
 * the other overload does nothing. One ActivityHttpHelper is created on the first request and
 * reused after that.
 */
package com.zalrezo.gundam.fengwo.ydl.model;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.ydl.bean.request.YDLAmendRemarkRequestInfo;
import com.zalrezo.gundam.fengwo.ydl.inf.YDLAmendRemarketDialogContract;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.google.gson.reflect.TypeToken;
import com.beltato.core.basecontent.http.inf.IAnalysisJson;
import com.beltato.core.basecontent.http.inf.IUIDataListener;

public class YDLAmendRemarketDialogModel implements YDLAmendRemarketDialogContract.IModel {

    /**
     * Created lazily in requestOrderDelete and then kept, so it stays bound to the listener passed
     * on the first call.
     */
    private ActivityHttpHelper orderAmendHelper;

    @Override
    public void loadData(IUIDataListener mListener) {
    }

    @Override
    public void loadData(IUIDataListener mListener, Object o) {
        // The object must be a YDLAmendRemarkRequestInfo; anything else throws ClassCastException
        // here, before any request is sent.
        YDLAmendRemarkRequestInfo requestInfo = (YDLAmendRemarkRequestInfo)o;
        requestOrderDelete(mListener, requestInfo);
    }

    /**
     * Logs the raw body, then converts it with the type token so that the presenter can cast the
     * result to ResultWrapper<String>.
     */
    private IAnalysisJson orderAmendJson = new IAnalysisJson() {
        @Override
        public Object getData(String json) {
            CLog.i(YDLAmendRemarketDialogModel.class.getSimpleName(), "返回成功-------" + json);
            return HttpUtil.dataSwitch(json, new TypeToken<ResultWrapper<String>>() {
            });
        }
    };

    public void requestOrderDelete(IUIDataListener listener, YDLAmendRemarkRequestInfo reports) {
        if (orderAmendHelper == null) {
            orderAmendHelper = new ActivityHttpHelper(listener, orderAmendJson);
        }
        try {
            //云手机备注修改接口
            String url  = "https://app-server.example/Order/UpdateOrderRemark";
            orderAmendHelper.sendPostRequest(BaseApplication.getInstance(), url, reports.getParams(), MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
