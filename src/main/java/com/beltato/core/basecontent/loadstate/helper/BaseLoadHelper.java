package com.beltato.core.basecontent.loadstate.helper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows a loading, empty or failed view in the place of a content view (same parent, index and
 * layout parameters) and puts the content back. A state view not given is made by the subclass
 * on first use; the retry listener is for the failed (and empty) view. With no content view, or
 * one outside any parent, nothing changes.
 */
public abstract class BaseLoadHelper {
    protected final Context mContext;
    protected final View mContentView;
    protected final View.OnClickListener mRetryListener;
    private View mLoadingView;
    private View mEmptyView;
    private View mFailedView;
    private View mShown;

    public BaseLoadHelper(Context context, View contentView, View loadingView, View emptyView,
                          View failedView, View.OnClickListener retryListener) {
        mContext = context;
        mContentView = contentView;
        mLoadingView = loadingView;
        mEmptyView = emptyView;
        mFailedView = failedView;
        mRetryListener = retryListener;
        mShown = contentView;
    }

    protected abstract View createLoadingView();

    protected abstract View createEmptyView();

    protected abstract View createFailedView();

    public void showLoading() {
        if (mLoadingView == null && mContentView != null) {
            mLoadingView = createLoadingView();
        }
        show(mLoadingView);
    }

    public void showEmpty() {
        if (mEmptyView == null && mContentView != null) {
            mEmptyView = createEmptyView();
        }
        show(mEmptyView);
    }

    public void showFailed() {
        if (mFailedView == null && mContentView != null) {
            mFailedView = createFailedView();
        }
        show(mFailedView);
    }

    /** Puts the content view back. */
    public void restore() {
        show(mContentView);
    }

    private void show(View view) {
        if (view == null || view == mShown || mShown == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) mShown.getParent();
        if (parent == null) {
            return;
        }
        int index = parent.indexOfChild(mShown);
        parent.removeViewAt(index);
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        parent.addView(view, index, mContentView.getLayoutParams());
        mShown = view;
    }
}
