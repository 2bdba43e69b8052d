/*
 * Creates an on-hook order for a game with one POST. The body holds the signed-in user, the game,
 * the script and the unique id, and the address carries the shared request parameters. The answer
 * is parsed into the new order's details for the listener.
 */
package com.zalrezo.gundam.fengwo.model;

import com.beltato.core.basecontent.http.inf.IAnalysisJson;
import com.beltato.core.basecontent.http.inf.IUIDataListener;
import com.google.gson.reflect.TypeToken;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.respone.YGJOrderDetailInfo;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.request.BaseRequestInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpConstants;
import com.beltato.core.utils.jsons.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates an on-hook ("XTH") order for a game.
 */
public class CloudHookCreateOrderModel {

    /** Answers ResultWrapper<YGJOrderDetailInfo>, the new order. */
    public void sendYGJCreateOrderRequest(IUIDataListener listener, long gameId, long scriptID, String onlyID) {
        try {
            Map<String, String> params = new HashMap<String, String>();
            // The user id is read when the call is made, so it is the user signed in at that
            // moment.
            params.put("UserID", String.valueOf(LoginManager.getInstance().getUid()));
            params.put("GameID", String.valueOf(gameId));
            params.put("ScriptID", String.valueOf(scriptID));
            // A null onlyID is sent as an empty string, never as null.
            params.put("OnlyID", onlyID == null ? "" : onlyID);
            new ActivityHttpHelper(listener, new IAnalysisJson() {
                @Override
                public Object getData(String json) {
                    return JsonUtil.parsData(json, new TypeToken<ResultWrapper<YGJOrderDetailInfo>>() {
                    });
                }
            }).sendPostRequest(BaseApplication.getInstance(), HttpConstants.API_YGJ_CREATE_ORDER + new BaseRequestInfo().toPrames(),
                    params, MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            // Errors while sending are only printed, and the listener then receives no callback.
            e.printStackTrace();
        }
    }
}
