package com.zalrezo.gundam.fengwo.pxkj.tools.loadstate.helper;

import android.content.Context;
import android.view.View;

import com.zalrezo.gundam.wight.help.LocalLoadHelper;

/**
 * The load views of the no-root lists: the given ones, or the app's standard ones where null.
 */
public class PXKJLocalLoadHelper extends LocalLoadHelper {

    public PXKJLocalLoadHelper(Context context, View contentView, View loadingView, View emptyView,
                               View failedView, View.OnClickListener retryListener) {
        super(context, contentView, loadingView, emptyView, failedView, retryListener);
    }
}
