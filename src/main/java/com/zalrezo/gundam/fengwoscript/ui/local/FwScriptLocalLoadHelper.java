package com.zalrezo.gundam.fengwoscript.ui.local;

import android.content.Context;
import android.view.View;

import com.zalrezo.gundam.wight.help.LocalLoadHelper;

/** The load views of the script and hook screens; with only a retry listener, all standard ones. */
public class FwScriptLocalLoadHelper extends LocalLoadHelper {

    public FwScriptLocalLoadHelper(Context context, View contentView, View.OnClickListener retryListener) {
        this(context, contentView, null, null, null, retryListener);
    }

    public FwScriptLocalLoadHelper(Context context, View contentView, View loadingView, View emptyView,
                                   View failedView, View.OnClickListener retryListener) {
        super(context, contentView, loadingView, emptyView, failedView, retryListener);
    }
}
