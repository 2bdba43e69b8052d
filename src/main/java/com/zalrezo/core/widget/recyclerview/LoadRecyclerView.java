/*
 * Adds paging, headers and a footer to the tap-reporting list. setAdapter wraps the screen's
 * adapter in Wrapper, which puts header views first, then the screen's items, then one footer
 * TextView. Wrapper shifts the inner adapter's change notices by the number of headers. The
 * ILoadViewState calls set the flags mLoading and mNoMore and the footer text. The scroll listener
 * and the footer tap both go through loadNext, and the wrapper listens to the inner adapter only
 * while the list is attached to a window.
 */
package com.zalrezo.core.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.core.widget.load.inf.ILoadViewState;
import com.zalrezo.core.widget.recyclerview.inf.INextLoadCallBack;
import com.zalrezo.gundam.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list that pages: with preparaLoad set, scrolling to within a given number of items of the end
 * asks for the next page, once per load. Its footer shows the load's state; after a failure a tap
 * on it asks again, after an empty page no more is asked. Header views sit above the items.
 */
public class LoadRecyclerView extends ItemClickRecyclerView implements ILoadViewState {
    /**
     * A header's index in this list is its adapter position.
     */
    private final List<View> mHeaders = new ArrayList<View>();
    /**
     * One footer for the life of the list, always the wrapper's last item. It starts GONE, so an
     * idle list shows an empty footer row.
     */
    private final TextView mFooter;
    private Wrapper mWrapper;
    private INextLoadCallBack mNextLoad;
    /**
     * True from onLoadStart until the next failed, empty or successful outcome. While true,
     * neither scrolling nor a footer tap starts another load.
     */
    private boolean mLoading;
    /**
     * Set by an empty page and cleared only by a success.
     */
    private boolean mNoMore;

    public LoadRecyclerView(Context context) {
        this(context, null);
    }

    public LoadRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFooter = new TextView(context);
        mFooter.setGravity(Gravity.CENTER);
        // setPadding takes pixels, not dp.
        mFooter.setPadding(0, 24, 0, 24);
        mFooter.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mFooter.setVisibility(View.GONE);
        mFooter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a failure a tap retries. During a load or after an empty page it does
                // nothing.
                if (!mLoading && !mNoMore) {
                    loadNext();
                }
            }
        });
    }

    /** Asks callBack for the next page once the last visible item is within threshold of the end. */
    public void preparaLoad(INextLoadCallBack callBack, final int threshold) {
        mNextLoad = callBack;
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls count, and only with a LinearLayoutManager or a subclass
                // such as GridLayoutManager.
                if (dy <= 0 || mLoading || mNoMore || !(getLayoutManager() instanceof LinearLayoutManager)) {
                    return;
                }
                LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
                // The manager's count includes headers and the footer. With 2 headers, 20 items
                // and the footer (23 in all) and threshold 3, this fires once the last visible
                // position reaches 23 - 1 - 3 = 19.
                if (manager.findLastVisibleItemPosition() >= manager.getItemCount() - 1 - threshold) {
                    loadNext();
                }
            }
        });
    }

    private void loadNext() {
        if (mNextLoad != null) {
            // Marking the load first blocks later scroll events. It also means a callback that
            // reports its outcome at once is not overwritten by this call.
            onLoadStart();
            mNextLoad.loadNextPage();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mWrapper != null) {
            // Unhooks the old wrapper so notices from its adapter stop reaching this list.
            mWrapper.setObserving(false);
        }
        // A null adapter also removes the headers and the footer.
        mWrapper = adapter == null ? null : new Wrapper(adapter);
        super.setAdapter(mWrapper);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mWrapper != null) {
            // Turning observing back on refreshes the list, which catches up on changes made while
            // it was detached.
            mWrapper.setObserving(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mWrapper != null) {
            mWrapper.setObserving(false);
        }
        super.onDetachedFromWindow();
    }

    /** Adds a view above the items; a view already added stays where it is. */
    public void addHeaderView(View view) {
        if (!mHeaders.contains(view)) {
            // A view can have only one parent, so it is taken from any previous parent first.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            mHeaders.add(view);
            // Refreshes everything, since a new header shifts every later position.
            notifyDataSetChanged();
        }
    }

    /**
     * Does nothing until an adapter is set.
     */
    public void notifyDataSetChanged() {
        if (mWrapper != null) {
            mWrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadStart() {
        mLoading = true;
        showFooter(R.string.fw1_load_loading);
    }

    @Override
    public void onLoadFailed() {
        mLoading = false;
        showFooter(R.string.fw1_load_failed);
    }

    @Override
    public void onLoadEmpty() {
        mLoading = false;
        mNoMore = true;
        showFooter(R.string.fw1_list_no_more);
    }

    @Override
    public void onLoadSuccess() {
        mLoading = false;
        mNoMore = false;
        // The footer is hidden but stays counted as the last item.
        mFooter.setVisibility(View.GONE);
    }

    private void showFooter(int text) {
        mFooter.setText(text);
        mFooter.setVisibility(View.VISIBLE);
    }

    /** Puts the headers before and the footer after the items of the screen's adapter. */
    private class Wrapper extends Adapter<ViewHolder> {
        /** The footer's view type; header i has TYPE_FOOTER + 1 + i. */
        private static final int TYPE_FOOTER = Integer.MIN_VALUE;
        private final Adapter mInner;
        private final AdapterDataObserver mObserver;
        private boolean mObserving;

        Wrapper(Adapter inner) {
            mInner = inner;
            mObserver = new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    // Resolves to the wrapper's own notify, so headers and footer are redrawn too.
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    // With 2 headers, a change to inner items 3 and 4 is reported at wrapper
                    // positions 5 and 6.
                    notifyItemRangeChanged(start + mHeaders.size(), count);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + mHeaders.size(), count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + mHeaders.size(), count);
                }
            };
            setObserving(true);
        }

        private void setObserving(boolean observing) {
            // The guard keeps the observer from being registered twice, which the adapter's
            // observable rejects with an exception.
            if (observing != mObserving) {
                mObserving = observing;
                if (observing) {
                    mInner.registerAdapterDataObserver(mObserver);
                    // Changes made while not observing were never passed on, hence the full
                    // refresh.
                    notifyDataSetChanged();
                } else {
                    mInner.unregisterAdapterDataObserver(mObserver);
                }
            }
        }

        @Override
        public int getItemCount() {
            // The +1 is the footer, which is counted even when hidden: no headers and no items
            // give 1.
            return mHeaders.size() + mInner.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position < mHeaders.size()) {
                // Header and footer types sit at the bottom of the int range. With 2 headers they
                // are MIN_VALUE+1 and MIN_VALUE+2, and the footer is MIN_VALUE.
                return TYPE_FOOTER + 1 + position;
            }
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
            // Position 3 with 2 headers is asked about as inner item 1.
            return mInner.getItemViewType(position - mHeaders.size());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                // ViewHolder is abstract, hence the empty anonymous subclass around the single
                // footer view.
                return new ViewHolder(mFooter) {
                };
            }
            // Maps a header type back to its index: type MIN_VALUE+2 gives header 1.
            if (viewType > TYPE_FOOTER && viewType <= TYPE_FOOTER + mHeaders.size()) {
                View header = mHeaders.get(viewType - TYPE_FOOTER - 1);
                // A recreated holder takes the header over from any earlier parent.
                if (header.getParent() != null) {
                    ((ViewGroup) header.getParent()).removeView(header);
                }
                return new ViewHolder(header) {
                };
            }
            return mInner.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            int index = position - mHeaders.size();
            // Headers and the footer have nothing to bind. Only positions inside the inner range
            // are passed on, less the header count.
            if (index >= 0 && index < mInner.getItemCount()) {
                mInner.onBindViewHolder(holder, index);
            }
        }
    }
}
