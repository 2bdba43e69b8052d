package com.zalrezo.gundam.fengwo.model.inf;

import com.beltato.core.basecontent.http.inf.IUIDataListener;
import com.zalrezo.gundam.fengwo.bean.request.YDLOrderReceiptRequestInfo;
import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;

/**
 * Requests of the cloud phone's remote screen.
 */
public interface IYDLCloudVisualizationModel {
    /** Sends a receipt of what happened to the order on its cloud phone. */
    void requestOrderReceipt(IUIDataListener listener, YDLOrderReceiptRequestInfo requestInfo);

    /** Records the script that runs on the order. */
    void recordScriptId(IUIDataListener listener, SZScriptInfo info, long orderId);
}
