/*
 * Stand-in for WeChat's open SDK (com.tencent.mm.sdk), which is not on Maven Central: the
 * app's link to the WeChat app.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {

    boolean isWXAppInstalled();

    /** Passes what WeChat sent in the intent on to the handler; true if there was something. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
