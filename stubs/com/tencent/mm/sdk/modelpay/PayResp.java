/*
 * Stand-in for WeChat's open SDK (com.tencent.mm.sdk), which is not on Maven Central: the
 * answer to a payment. Billing stand-in: nothing in the app makes one; it answers unpaid.
 */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {

    /** What the app put into the payment request, given back. */
    public String extData;
}
