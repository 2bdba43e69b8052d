/*
 * Asks for a game login name in an alert dialog and posts it to the update-login-info API,
 * together with the signed-in user's ID and the order and game IDs. A reply with code 1 and data
 * publishes a CloudHookEvent.ShowAccountInfo on the default EventBus. The event carries the
 * returned game info and the order info from the detail passed in. Any other parsed reply shows
 * the server's message, and a network error shows a fixed toast. Nothing is kept between calls;
 * the listeners work only on the final values they capture.
 */
package com.zalrezo.gundam.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.beltato.core.basecontent.http.inf.IAnalysisJson;
import com.beltato.core.basecontent.http.inf.IUIDataListener;
import com.google.gson.reflect.TypeToken;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.respone.UserGameInfoBean;
import com.zalrezo.gundam.fengwo.bean.respone.YGJOrderDetailInfo;
import com.zalrezo.gundam.fengwo.event.CloudHookEvent;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpConstants;
import com.beltato.core.utils.jsons.JsonUtil;
import com.zalrezo.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * The game account an order logs in with: saved on the server, then handed to the home page.
 */
public class CloudHomeBottomPop {

    /**
     * Returns the shown dialog so the caller can dismiss it. curIndex is not read here. detailInfo
     * may be null, in which case the event carries no order info.
     */
    public static AlertDialog show(final Context context, final long orderID, final long gameID,
                                   final YGJOrderDetailInfo detailInfo, int curIndex) {
        final EditText accountView = new EditText(context);
        accountView.setId(R.id.cloud_account_edit);
        accountView.setHint(R.string.cloud_account_hint);
        return new AlertDialog.Builder(context)
                .setTitle(R.string.cloud_login_game)
                .setView(accountView)
                .setPositiveButton(R.string.cloud_save, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String account = accountView.getText().toString().trim();
                        // Input of only spaces, such as "  ", trims to empty. The hint is then
                        // shown as a toast and nothing is sent, while the dialog still closes as
                        // positive buttons do.
                        if (TextUtils.isEmpty(account)) {
                            ToastUtil.showToast(context, context.getString(R.string.cloud_account_hint));
                        } else {
                            save(orderID, gameID, account, detailInfo);
                        }
                    }
                })
                .setNegativeButton(R.string.cloud_cancel, null)
                .show();
    }

    /**
     * The request helper is not kept anywhere, so this request cannot be stopped later. Toasts use
     * the application context rather than the dialog's context.
     */
    private static void save(long orderID, long gameID, final String account, final YGJOrderDetailInfo detailInfo) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("UserID", String.valueOf(LoginManager.getInstance().getUid()));
        params.put("OrderID", String.valueOf(orderID));
        params.put("GameID", String.valueOf(gameID));
        params.put("LoginName", account);
        try {
            new ActivityHttpHelper(new IUIDataListener() {
                @Override
                public void uiDataSuccess(Object object) {
                    // Unchecked cast of what the parser below returns. A null parse result is
                    // dropped without any message.
                    ResultWrapper<UserGameInfoBean> result = (ResultWrapper<UserGameInfoBean>) object;
                    if (result == null) {
                        return;
                    }
                    // Success needs both code 1 and data. A code-1 reply with null data falls to
                    // the else branch and toasts its message.
                    if (result.getCode() == 1 && result.getData() != null) {
                        CloudHookEvent.ShowAccountInfo event = new CloudHookEvent.ShowAccountInfo();
                        event.userGameInfoBean = result.getData();
                        event.ygjOrderInfo = detailInfo == null ? null : detailInfo.OrderInfo;
                        EventBus.getDefault().post(event);
                    } else {
                        ToastUtil.showToast(BaseApplication.getInstance(), result.getMsg());
                    }
                }

                @Override
                public void uiDataError(VolleyError error) {
                    // Every Volley error gets the same fixed text; the error object itself is not
                    // read.
                    ToastUtil.showToast(BaseApplication.getInstance(), "保存失败");
                }
            }, new IAnalysisJson() {
                @Override
                public Object getData(String json) {
                    // Parses the raw body into ResultWrapper<UserGameInfoBean>. The anonymous
                    // TypeToken subclass keeps the generic type for Gson.
                    return JsonUtil.parsData(json, new TypeToken<ResultWrapper<UserGameInfoBean>>() {
                    });
                }
            }).sendPostRequest(BaseApplication.getInstance(), HttpConstants.API_UPDATE_LOGIN_INFO, params,
                    MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            // A failure while building or sending the request is only printed, and the user sees
            // no toast.
            e.printStackTrace();
        }
    }
}
