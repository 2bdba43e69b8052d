/*
 * Sends the two requests of a cloud phone's remote screen: an order receipt, and a record of the
 * script run on an order. Both go through post, which sends one POST to the given endpoint. It
 * parses the answer into a ResultWrapper with untyped data, so callers read only its code and
 * message or cast the data themselves.
 */
package com.zalrezo.gundam.fengwo.model;

import com.beltato.core.basecontent.http.inf.IAnalysisJson;
import com.beltato.core.basecontent.http.inf.IUIDataListener;
import com.google.gson.reflect.TypeToken;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.request.YDLOrderReceiptRequestInfo;
import com.zalrezo.gundam.fengwo.model.inf.IYDLCloudVisualizationModel;
import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpConstants;
import com.beltato.core.utils.jsons.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests of the remote screen of a cloud phone ("ABX" orders); both answer
 * ResultWrapper<Object>.
 */
public class YDLCloudVisualizationModelTTY implements IYDLCloudVisualizationModel {

    @Override
    public void requestOrderReceipt(IUIDataListener listener, YDLOrderReceiptRequestInfo requestInfo) {
        post(listener, HttpConstants.API_YGJ_YDL_ORDERRECEIPT_TTY, requestInfo.getParams());
    }

    @Override
    public void recordScriptId(IUIDataListener listener, SZScriptInfo info, long orderId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("UserID", String.valueOf(LoginManager.getInstance().getUid()));
        params.put("OrderID", String.valueOf(orderId));
        // With no script info the script id is sent as "0" and the only id as an empty string, so
        // the record still goes out for the order.
        params.put("ScriptID", info == null ? "0" : String.valueOf(info.ScriptID));
        params.put("OnlyID", info == null ? "" : info.OnlyID);
        post(listener, HttpConstants.API_YDL_RECORD_SCRIPT, params);
    }

    /**
     * Builds one helper per call. Errors while sending are printed and the listener is not called.
     */
    private void post(IUIDataListener listener, String url, Map<String, String> params) {
        try {
            new ActivityHttpHelper(listener, new IAnalysisJson() {
                @Override
                public Object getData(String json) {
                    return JsonUtil.parsData(json, new TypeToken<ResultWrapper<Object>>() {
                    });
                }
            }).sendPostRequest(BaseApplication.getInstance(), url, params, MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
