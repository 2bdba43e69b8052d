/*
 * Stand-in for WeChat's open SDK (com.tencent.mm.sdk), which is not on Maven Central. There is
 * no WeChat app here: it is not installed and no intent carries a WeChat answer, so no payment
 * is ever reported (billing answers unpaid).
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean isWXAppInstalled() {
                return false;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                return false;
            }
        };
    }
}
