package com.zalrezo.gundam.fengwo.adapter;

import android.content.Context;

/**
 * The event articles of cloud hooking: image and title.
 */
public class YDLCloudHookSplendidAdRcyAdapter extends YDLCloudHookOnHookStrategyRcyAdapter {

    public YDLCloudHookSplendidAdRcyAdapter(Context context) {
        super(context, null);
    }
}
