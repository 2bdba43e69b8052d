package com.zalrezo.gundam.fengwo.ui.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.android.volley.VolleyError;
import com.beltato.core.basecontent.http.inf.IAnalysisJson;
import com.beltato.core.basecontent.http.inf.IUIDataListener;
import com.google.gson.reflect.TypeToken;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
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
 * Asks before a cloud hook order is deleted, then deletes it; the lists drop the order at its
 * position.
 */
public class CloudHookManageDelDialog {

    /** type 1 is an on-hook ("XTH") order, 2 an order on a machine. */
    public static AlertDialog showDialog(Context context, final int position, final String orderId, final String gameId,
                                         String gameName, final int count, final int type) {
        return new AlertDialog.Builder(context)
                .setMessage(context.getString(R.string.cloud_del_order, gameName))
                .setPositiveButton(R.string.cloud_delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        delete(position, orderId, gameId, count, type);
                    }
                })
                .setNegativeButton(R.string.cloud_cancel, null)
                .show();
    }

    private static void delete(final int position, String orderId, final String gameId, final int count, int type) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("UserID", String.valueOf(LoginManager.getInstance().getUid()));
        params.put("OrderID", orderId);
        params.put("HookType", type == 1 ? "XTH" : "XBY");
        try {
            new ActivityHttpHelper(new IUIDataListener() {
                @Override
                public void uiDataSuccess(Object object) {
                    ResultWrapper<Object> result = (ResultWrapper<Object>) object;
                    if (result == null) {
                        return;
                    }
                    ToastUtil.showToast(BaseApplication.getInstance(), result.getMsg());
                    if (result.getCode() == 1) {
                        EventBus.getDefault().post(new CloudHookEvent.DelOrderEvent(position));
                        EventBus.getDefault().post(new CloudHookEvent.LoadOrderByDelEvent(count <= 1, Integer.parseInt(gameId), null));
                    }
                }

                @Override
                public void uiDataError(VolleyError error) {
                    ToastUtil.showToast(BaseApplication.getInstance(), "删除失败");
                }
            }, new IAnalysisJson() {
                @Override
                public Object getData(String json) {
                    return JsonUtil.parsData(json, new TypeToken<ResultWrapper<Object>>() {
                    });
                }
            }).sendPostRequest(BaseApplication.getInstance(), HttpConstants.API_YGJ_YDL_ORDERDELETE, params,
                    MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
