package com.zalrezo.gundam.wight.help;

import android.content.Context;
import android.view.View;

import com.beltato.core.basecontent.loadstate.helper.BaseLoadHelper;
import com.zalrezo.gundam.loadstate.view.LoadstatueViewFactory;

/**
 * The app's load views for a content view: the given loading, empty and failed views, or the
 * app's standard ones where null; the standard empty and failed views call retryListener.
 */
public class LocalLoadHelper extends BaseLoadHelper {

    public LocalLoadHelper(Context context, View contentView, View loadingView, View emptyView,
                           View failedView, View.OnClickListener retryListener) {
        super(context, contentView, loadingView, emptyView, failedView, retryListener);
    }

    @Override
    protected View createLoadingView() {
        return LoadstatueViewFactory.getLoadLoadingView(mContext, mContentView);
    }

    @Override
    protected View createEmptyView() {
        return LoadstatueViewFactory.getLoadEmptyView(mContext, mContentView, mRetryListener);
    }

    @Override
    protected View createFailedView() {
        return LoadstatueViewFactory.getLoadFailedView(mContext, mContentView, mRetryListener);
    }
}
