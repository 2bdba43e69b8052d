/*
 * Stand-in for WeChat's open SDK (com.tencent.mm.sdk), which is not on Maven Central: the
 * answer that WeChat hands an app. Billing stand-in: nothing here ever reports a payment; only
 * a test that builds an answer itself may set errCode otherwise.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    /** Result codes. */
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
    }

    /** Unpaid unless a test's own call says otherwise. */
    public int errCode = ErrCode.ERR_COMM;
}
