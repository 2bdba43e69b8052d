/*
 * Posts the signed-in user's id and name to the hook manager endpoint and splits the answer into
 * cloud hook orders and billing cards for the view. A list missing from the answer becomes an
 * empty list, so setData always gets two non-null lists. Failure means a code other than 1 or a
 * network error. Empty means both lists are empty, and in that case setData is not called.
 */
package com.zalrezo.gundam.fengwo.presenter;

import com.android.volley.VolleyError;
import com.beltato.core.basecontent.http.inf.IAnalysisJson;
import com.beltato.core.basecontent.http.inf.IUIDataListener;
import com.google.gson.reflect.TypeToken;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.CloudHookManageGameInfo;
import com.zalrezo.gundam.fengwo.bean.respone.CardOrderInfo;
import com.zalrezo.gundam.fengwo.ui.inf.IYDLhookManager;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.request.BaseRequestInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpConstants;
import com.beltato.core.utils.jsons.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the user's cloud hook orders and billing cards into a hook manager list.
 */
public class YDLhookManagerPresenter {

    /** The answer of the order list. */
    public static class OrderListInfo {
        /**
         * Gson fills these fields from keys with exactly these names, including the lower-case
         * "cardlist".
         */
        public List<CloudHookManageGameInfo> OrderList;
        public List<CardOrderInfo> cardlist;
    }

    private final IYDLhookManager iView;

    public YDLhookManagerPresenter(IYDLhookManager iView) {
        this.iView = iView;
    }

    public void load() {
        Map<String, String> params = new HashMap<String, String>();
        // String.valueOf turns a null id or name into the text "null" in the form.
        params.put("UserID", String.valueOf(LoginManager.getInstance().getUid()));
        params.put("UserName", String.valueOf(LoginManager.getInstance().getUserName()));
        try {
            new ActivityHttpHelper(new IUIDataListener() {
                @Override
                public void uiDataSuccess(Object object) {
                    ResultWrapper<OrderListInfo> result = (ResultWrapper<OrderListInfo>) object;
                    if (result == null || result.getCode() != 1) {
                        iView.onLoadFailed();
                        return;
                    }
                    OrderListInfo info = result.getData();
                    // Fresh lists are filled so the view never gets the parsed lists themselves,
                    // nor a null one.
                    List<CloudHookManageGameInfo> orders = new ArrayList<CloudHookManageGameInfo>();
                    List<CardOrderInfo> cards = new ArrayList<CardOrderInfo>();
                    if (info != null && info.OrderList != null) {
                        orders.addAll(info.OrderList);
                    }
                    if (info != null && info.cardlist != null) {
                        cards.addAll(info.cardlist);
                    }
                    // One non-empty list is enough for success; for example, no orders and two
                    // cards still fill the view.
                    if (orders.isEmpty() && cards.isEmpty()) {
                        iView.onLoadEmpty();
                    } else {
                        // The view is switched to its success state before the two lists are
                        // handed to it.
                        iView.onLoadSuccess();
                        iView.setData(orders, cards);
                    }
                }

                @Override
                public void uiDataError(VolleyError error) {
                    iView.onLoadFailed();
                }
            }, new IAnalysisJson() {
                @Override
                public Object getData(String json) {
                    return JsonUtil.parsData(json, new TypeToken<ResultWrapper<OrderListInfo>>() {
                    });
                }
            }).sendPostRequest(BaseApplication.getInstance(), HttpConstants.API_YDL_HOOK_MANAGER + new BaseRequestInfo().toPrames(),
                    params, MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            // A failure while sending is printed only, and no load state reaches the view.
            e.printStackTrace();
        }
    }
}
