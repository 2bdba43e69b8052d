package com.zalrezo.gundam.fengwo.model;

import android.content.Context;

import com.beltato.core.basecontent.http.inf.IAnalysisJson;
import com.beltato.core.basecontent.http.inf.IUIDataListener;
import com.google.gson.reflect.TypeToken;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.respone.YGJOnHookResultInfo;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.request.YGJOnHookRequestInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpConstants;
import com.beltato.core.utils.jsons.JsonUtil;
import com.zalrezo.util.FileUtils;

/**
 * Requests of the cloud hook home page for on-hook ("XTH") orders.
 */
public class CloudHomePageModel {

    /** The game's config that an order starts with, read from its file; "" when there is none. */
    public String loadGameConfigInfoByPath(String gameConfigPath, long orderID, Context context) {
        String content = FileUtils.readFileContent(gameConfigPath);
        return content == null ? "" : content;
    }

    /** An operation (shot, end, begin) on an on-hook order; answers ResultWrapper<YGJOnHookResultInfo>. */
    public void loadDataYGJOnHook(IUIDataListener listener, YGJOnHookRequestInfo requestInfo) {
        try {
            new ActivityHttpHelper(listener, new IAnalysisJson() {
                @Override
                public Object getData(String json) {
                    return JsonUtil.parsData(json, new TypeToken<ResultWrapper<YGJOnHookResultInfo>>() {
                    });
                }
            }).sendPostRequest(BaseApplication.getInstance(), HttpConstants.API_YGJ_ONHOOK, requestInfo.getParams(),
                    MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
