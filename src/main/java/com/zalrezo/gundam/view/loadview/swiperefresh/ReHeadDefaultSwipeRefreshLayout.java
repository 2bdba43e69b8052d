/*
 * Builds a pull-to-refresh list: init creates a RefreshListView, fills this layout with it and
 * passes it to setChildView. setUpAndDownRefresh, setAdapter and getListView all work on that
 * list, so init must run first; before it, mListView is null and the two setters throw.
 */
package com.zalrezo.gundam.view.loadview.swiperefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.widget.ListAdapter;

import com.zalrezo.gundam.fengwoscript.ui.local.LocalDefaultSwipeRefreshLayout;
import com.zalrezo.gundam.view.loadview.listview.RefreshListView;

/**
 * A pull-to-refresh list: pulling down loads page 1 again, scrolling to the end loads the next.
 * init puts the list in.
 */
public class ReHeadDefaultSwipeRefreshLayout extends LocalDefaultSwipeRefreshLayout {
    private RefreshListView mListView;

    public ReHeadDefaultSwipeRefreshLayout(Context context) {
        super(context);
    }

    public ReHeadDefaultSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init() {
        mListView = new RefreshListView(getContext());
        addView(mListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setChildView(mListView);
    }

    public void setUpAndDownRefresh(RefreshListView.IListViewCallBack upLoad,
                                    SwipeRefreshLayout.OnRefreshListener refresh) {
        // The end-of-list callback goes to the list itself, while the pull-down listener goes to
        // this layout, so the two loads are triggered separately.
        mListView.setIListViewCallBack(upLoad);
        setOnRefreshListener(refresh);
    }

    public void setAdapter(ListAdapter adapter) {
        mListView.setAdapter(adapter);
    }

    public RefreshListView getListView() {
        return mListView;
    }
}
