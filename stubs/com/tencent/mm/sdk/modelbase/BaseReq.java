/*
 * Stand-in for WeChat's open SDK (com.tencent.mm.sdk), which is not on Maven Central: the
 * request that WeChat hands an app. Billing stand-in: nothing here ever reports a payment.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    /** The kind of request. */
    public abstract int getType();
}
