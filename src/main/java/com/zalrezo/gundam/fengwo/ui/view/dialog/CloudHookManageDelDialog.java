/*
 * Shows a confirm box and, on its positive button, sends a POST that deletes the order for the
 * logged-in user. When the server answers with code 1, it posts DelOrderEvent with the list
 * position on the default EventBus. It then reloads the remaining orders through
 * YDLhookManagerPresenter and posts LoadOrderByDelEvent with the first order left, or with none.
 * The position event always goes out before the reload starts, and the next-order event only after
 * the reload reports back. Every non-null answer shows the server's message as a toast, and a
 * network error shows a fixed failure toast.
 */
package com.zalrezo.gundam.fengwo.ui.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.android.volley.VolleyError;
import com.beltato.core.basecontent.adapter.IAdapterHelp;
import com.beltato.core.basecontent.http.inf.IAnalysisJson;
import com.beltato.core.basecontent.http.inf.IUIDataListener;
import com.google.gson.reflect.TypeToken;
import com.zalrezo.core.widget.load.inf.ILoadViewState;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.CloudHookManageGameInfo;
import com.zalrezo.gundam.fengwo.bean.respone.CardOrderInfo;
import com.zalrezo.gundam.fengwo.event.CloudHookEvent;
import com.zalrezo.gundam.fengwo.presenter.YDLhookManagerPresenter;
import com.zalrezo.gundam.fengwo.ui.inf.IYDLhookManager;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpConstants;
import com.beltato.core.utils.jsons.JsonUtil;
import com.zalrezo.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * Asks before a cloud hook order is deleted, then deletes it; the lists drop the order at its
 * position, and the home page shows the first order left.
 */
public class CloudHookManageDelDialog {

    /** type 1 is an on-hook ("XTH") order, 2 an order on a machine. */
    public static AlertDialog showDialog(Context context, final int position, final String orderId, final String gameId,
                                         String gameName, final int count, final int type) {
        // The builder shows the dialog itself, so callers get back a box that is already on
        // screen; cancel has no listener and only closes it.
        return new AlertDialog.Builder(context)
                .setMessage(context.getString(R.string.cloud_del_order, gameName))
                .setPositiveButton(R.string.cloud_delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The final parameters are captured here, so the request carries the
                        // values from when the dialog was opened.
                        delete(position, orderId, gameId, count, type);
                    }
                })
                .setNegativeButton(R.string.cloud_cancel, null)
                .show();
    }

    /**
     * gameId must be a decimal integer string, because it is parsed with Integer.parseInt only
     * after the server confirms the delete.
     */
    private static void delete(final int position, String orderId, final String gameId, final int count, int type) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("UserID", String.valueOf(LoginManager.getInstance().getUid()));
        params.put("OrderID", orderId);
        // Every type but 1 is sent as XBY: type 1 gives XTH, while type 2 and any other value give
        // XBY.
        params.put("HookType", type == 1 ? "XTH" : "XBY");
        // An exception while building or sending the request is only printed, and no toast is
        // shown for it.
        try {
            new ActivityHttpHelper(new IUIDataListener() {
                @Override
                public void uiDataSuccess(Object object) {
                    // The parser below builds a ResultWrapper<Object>, which is why this unchecked
                    // cast holds.
                    ResultWrapper<Object> result = (ResultWrapper<Object>) object;
                    // A null result ends here with no toast and no events.
                    if (result == null) {
                        return;
                    }
                    // The server's message is shown for every non-null answer, whether the code is
                    // 1 or not.
                    ToastUtil.showToast(BaseApplication.getInstance(), result.getMsg());
                    // Only code 1 counts as deleted; with any other code no event is posted.
                    if (result.getCode() == 1) {
                        // The position event is posted before the reload starts, so its listeners
                        // get it without waiting for the network.
                        EventBus.getDefault().post(new CloudHookEvent.DelOrderEvent(position));
                        // count is passed on only to judge whether orders are left if the reload
                        // fails.
                        showNext(Integer.parseInt(gameId), count);
                    }
                }

                @Override
                public void uiDataError(VolleyError error) {
                    ToastUtil.showToast(BaseApplication.getInstance(), "删除失败");
                }
            }, new IAnalysisJson() {
                @Override
                public Object getData(String json) {
                    // The anonymous TypeToken subclass keeps the generic type
                    // ResultWrapper<Object> for the parser.
                    return JsonUtil.parsData(json, new TypeToken<ResultWrapper<Object>>() {
                    });
                }
            }).sendPostRequest(BaseApplication.getInstance(), HttpConstants.API_YGJ_YDL_ORDERDELETE, params,
                    MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Loads the orders left and posts the first of them as the one to show next, or that none is left. */
    private static void showNext(final int gameId, final int count) {
        // The presenter calls back into this anonymous listener. Only setData, onLoadEmpty and
        // onLoadFailed post anything, and each of them posts through post() once per call.
        new YDLhookManagerPresenter(new IYDLhookManager() {
            @Override
            public void setData(List<CloudHookManageGameInfo> orders, List<CardOrderInfo> cardlist) {
                // With orders left, the first one is the next to show and isEmpty is false; an
                // empty list posts isEmpty true and no order.
                post(orders.isEmpty(), orders.isEmpty() ? null : orders.get(0));
            }

            @Override
            public void onLoadEmpty() {
                post(true, null);
            }

            @Override
            public void onLoadFailed() {
                // On a failed reload, emptiness is judged from count: with count 1 the event says
                // empty, and with count 3 it says not empty but carries no order.
                post(count <= 1, null);
            }

            private void post(boolean isEmpty, CloudHookManageGameInfo next) {
                EventBus.getDefault().post(new CloudHookEvent.LoadOrderByDelEvent(isEmpty, gameId, next));
            }

            @Override
            public IAdapterHelp getAdapter() {
                // This listener has no UI, so the presenter gets null for both the adapter and the
                // load view.
                return null;
            }

            @Override
            public ILoadViewState getIILoadViewState() {
                return null;
            }

            @Override
            public void firdata() {
            }

            @Override
            public void onLoadStart() {
            }

            @Override
            public void onLoadSuccess() {
            }
        }).load();
    }
}
