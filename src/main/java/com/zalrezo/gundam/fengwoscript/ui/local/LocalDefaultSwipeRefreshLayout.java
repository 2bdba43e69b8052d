package com.zalrezo.gundam.fengwoscript.ui.local;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

import com.zalrezo.core.widget.load.inf.ILoadViewState;

/**
 * A pull-to-refresh layout around a list (setChildView). It stops spinning when a load ends, and
 * passes each load state on to the child when the child shows states itself.
 */
public class LocalDefaultSwipeRefreshLayout extends SwipeRefreshLayout implements ILoadViewState {
    private View mChildView;

    public LocalDefaultSwipeRefreshLayout(Context context) {
        super(context);
    }

    public LocalDefaultSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The list inside; it decides when a pull may start. */
    public void setChildView(View childView) {
        mChildView = childView;
    }

    @Override
    public boolean canChildScrollUp() {
        return mChildView != null ? mChildView.canScrollVertically(-1) : super.canChildScrollUp();
    }

    @Override
    public void onLoadStart() {
        if (mChildView instanceof ILoadViewState) {
            ((ILoadViewState) mChildView).onLoadStart();
        }
    }

    @Override
    public void onLoadFailed() {
        setRefreshing(false);
        if (mChildView instanceof ILoadViewState) {
            ((ILoadViewState) mChildView).onLoadFailed();
        }
    }

    @Override
    public void onLoadEmpty() {
        setRefreshing(false);
        if (mChildView instanceof ILoadViewState) {
            ((ILoadViewState) mChildView).onLoadEmpty();
        }
    }

    @Override
    public void onLoadSuccess() {
        setRefreshing(false);
        if (mChildView instanceof ILoadViewState) {
            ((ILoadViewState) mChildView).onLoadSuccess();
        }
    }
}
