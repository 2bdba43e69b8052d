package com.zalrezo.gundam.view.loadview.swiperefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.zalrezo.gundam.view.loadview.listview.RefreshListView;

/**
 * A paged list that a pull from the top refreshes and a scroll to the end extends: the pull asks
 * the refresh listener, the end the list's callback. The load outcomes go to the list's footer
 * and end the pull's spinner.
 */
public class ReDefaultSwipeRefreshLayout extends SwipeRefreshLayout {
    private RefreshListView mListView;

    public ReDefaultSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Puts the list in. */
    public void init() {
        mListView = new RefreshListView(getContext());
        addView(mListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RefreshListView getmListView() {
        return mListView;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mListView.setOnItemClickListener(listener);
    }

    public void setUpAndDownRefresh(RefreshListView.IListViewCallBack upLoad, OnRefreshListener refresh) {
        mListView.setIListViewCallBack(upLoad);
        setOnRefreshListener(refresh);
    }

    public void addHeaderView(View view) {
        mListView.addHeaderView(view);
    }

    public void removeHeadView(View view) {
        mListView.removeHeaderView(view);
    }

    public void setAdapter(ListAdapter adapter) {
        mListView.setAdapter(adapter);
    }

    public void smoothScrollToIndex(int index) {
        mListView.setSelection(index);
    }

    public void onLoadFailed() {
        setRefreshing(false);
        mListView.onLoadFailed();
    }

    public void onLoadEmpty() {
        setRefreshing(false);
        mListView.onLoadEmpty();
    }

    public void onLoadSuccess() {
        setRefreshing(false);
        mListView.onLoadSuccess();
    }

    /** The last page is in: the list asks for no more. */
    public void onLoadComplete() {
        mListView.onLoadEmpty();
    }
}
