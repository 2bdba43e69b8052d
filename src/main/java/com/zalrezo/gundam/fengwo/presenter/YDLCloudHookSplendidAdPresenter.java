/*
 * Loads the events list with the strategy presenter's paging, parsing and view callbacks; only the
 * URL returned by getUrl differs. The constructor passes its view straight to the parent.
 */
package com.zalrezo.gundam.fengwo.presenter;

import android.content.Context;

import com.zalrezo.gundam.fengwo.ui.inf.IYDLCloudHookSplendidAdActivity;
import com.zalrezo.gundam.utils.http.HttpConstants;

/**
 * Loads the events of cloud hooking into the page's adapter.
 */
public class YDLCloudHookSplendidAdPresenter extends YDLCloudHookOnHookStrategyPresenter {

    public YDLCloudHookSplendidAdPresenter(Context context, IYDLCloudHookSplendidAdActivity iView) {
        super(context, iView);
    }

    @Override
    protected String getUrl() {
        // The parent's requestData adds the page and the common parameters to this URL.
        return HttpConstants.API_YGJ_YDL_SPLENDID_AD;
    }
}
