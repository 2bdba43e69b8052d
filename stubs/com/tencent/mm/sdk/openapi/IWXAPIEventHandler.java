/*
 * Stand-in for WeChat's open SDK (com.tencent.mm.sdk), which is not on Maven Central: what an
 * app's entry screen implements to hear WeChat's requests and answers.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {

    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
