/*
 * Holds an Activity and a caller-supplied IWXAPI; wxPay passes the order number and amount to
 * JniLib.cV, and every instance shares the static UCOrderId and url fields.
 */
package com.zalrezo.gundam.utils.pay;

import android.app.Activity;

import com.bangcle.andjni.JniLib;
import com.tencent.mm.sdk.openapi.IWXAPI;

public class WXPay {

    public static String UCOrderId;
    public static String url = null;

    private IWXAPI api;//微信支付的接口
    private Activity mActivity;

    public WXPay(Activity activity, IWXAPI iwxapi) {
        mActivity = activity;
        api = iwxapi;
    }

    public void wxPay(String orderNo, String amount) {
        JniLib.cV(this, orderNo, amount, 770);
    }
}
