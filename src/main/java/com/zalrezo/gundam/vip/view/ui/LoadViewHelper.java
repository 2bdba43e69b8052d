package com.zalrezo.gundam.vip.view.ui;

import android.view.View;
import android.widget.BaseAdapter;

import com.zalrezo.gundam.loadstate.BaseLoadStateActivity;
import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.view.loadview.swiperefresh.ReHeadDefaultSwipeRefreshLayout;

/**
 * Shows the outcome of a page load: on the first page (nothing shown yet) the whole screen shows
 * it, on a later one only the list's end does.
 */
public class LoadViewHelper {

    public static void loadSuccess(BaseAdapter adapter, PageInfo pageInfo,
                                   ReHeadDefaultSwipeRefreshLayout refreshLayout, BaseLoadStateActivity activity) {
        refreshLayout.onLoadSuccess();
        activity.onLoadSuccess();
    }

    /** emptyView, when given, is shown in place of the list on an empty first page. */
    public static void loadIsEmpty(View emptyView, BaseAdapter adapter, PageInfo pageInfo,
                                   ReHeadDefaultSwipeRefreshLayout refreshLayout, BaseLoadStateActivity activity) {
        refreshLayout.onLoadEmpty();
        if (isFirst(adapter)) {
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
            }
            activity.onLoadEmpty();
        }
    }

    public static void loadIsFailed(BaseAdapter adapter, PageInfo pageInfo,
                                    ReHeadDefaultSwipeRefreshLayout refreshLayout, BaseLoadStateActivity activity) {
        refreshLayout.onLoadFailed();
        if (isFirst(adapter)) {
            activity.onLoadFailed();
        }
    }

    private static boolean isFirst(BaseAdapter adapter) {
        return adapter == null || adapter.getCount() == 0;
    }
}
