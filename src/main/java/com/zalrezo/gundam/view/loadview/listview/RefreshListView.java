package com.zalrezo.gundam.view.loadview.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.zalrezo.core.widget.load.inf.ILoadViewState;

/**
 * A list that loads more when scrolled to its end: it calls IListViewCallBack.onUpLoad once, then
 * waits for the load's outcome. The base footer (addBaseFootView) shows that outcome when it is an
 * ILoadViewState; a tap on it after a failure loads again. After an empty page it asks no more
 * until a load succeeds.
 */
public class RefreshListView extends ListView implements ILoadViewState, AbsListView.OnScrollListener {
    private IListViewCallBack mCallBack;
    private View mBaseFootView;
    private boolean mLoading;
    private boolean mNoMore;

    public interface IListViewCallBack {
        void onUpLoad();
    }

    public RefreshListView(Context context) {
        this(context, null);
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public void setIListViewCallBack(IListViewCallBack callBack) {
        mCallBack = callBack;
    }

    /** Sets the footer that shows the paging state, in place of the one before. */
    public void addBaseFootView(View footView) {
        removeFooterView();
        mBaseFootView = footView;
        addFooterView(footView);
        footView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mLoading) {
                    mNoMore = false;
                    upLoad();
                }
            }
        });
    }

    /** Removes the base footer. */
    public void removeFooterView() {
        if (mBaseFootView != null) {
            removeFooterView(mBaseFootView);
            mBaseFootView = null;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                && !mLoading && !mNoMore && getChildCount() < totalItemCount) {
            upLoad();
        }
    }

    private void upLoad() {
        if (mCallBack != null) {
            onLoadStart();
            mCallBack.onUpLoad();
        }
    }

    @Override
    public void onLoadStart() {
        mLoading = true;
        footState().onLoadStart();
    }

    @Override
    public void onLoadFailed() {
        mLoading = false;
        mNoMore = true;
        footState().onLoadFailed();
    }

    @Override
    public void onLoadEmpty() {
        mLoading = false;
        mNoMore = true;
        footState().onLoadEmpty();
    }

    @Override
    public void onLoadSuccess() {
        mLoading = false;
        mNoMore = false;
        footState().onLoadSuccess();
    }

    private ILoadViewState footState() {
        return mBaseFootView instanceof ILoadViewState ? (ILoadViewState) mBaseFootView : NO_STATE;
    }

    private static final ILoadViewState NO_STATE = new ILoadViewState() {
        @Override
        public void onLoadStart() {
        }

        @Override
        public void onLoadFailed() {
        }

        @Override
        public void onLoadEmpty() {
        }

        @Override
        public void onLoadSuccess() {
        }
    };
}
