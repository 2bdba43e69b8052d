/*
 * Wraps another adapter and puts its own header views first, shifting every inner position by the
 * header count. The wrapper gives headers their own view types and makes grid headers span a full
 * row. It forwards item creation and binding to the inner adapter and refreshes whenever the inner
 * adapter reports a full change.
 */
package com.zalrezo.gundam.fengwo.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** Puts header views above the items of another adapter; a header spans a whole grid row. */
public class WrapAdapter<T extends RecyclerView.Adapter> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Header i has the view type HEADER_TYPE + i. */
    private static final int HEADER_TYPE = Integer.MIN_VALUE;
    private final T mAdapter;
    private final List<View> mHeaders = new ArrayList<View>();

    public WrapAdapter(T adapter) {
        mAdapter = adapter;
        // Only onChanged is forwarded, so the inner adapter's notifyDataSetChanged reaches the
        // RecyclerView as a full refresh of the wrapper.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    public void addHeaderView(View view) {
        mHeaders.add(view);
        notifyDataSetChanged();
    }

    /** On a grid, lets each header take a full row. */
    public void adjustSpanSize(RecyclerView recyclerView) {
        // Must be called after the layout manager is set; other layout managers are left alone.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Reads the header count live, so headers added later also span the row; for
                    // example, with 3 spans and 2 headers, positions 0 and 1 take 3 spans and the
                    // rest take 1.
                    return position < mHeaders.size() ? manager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mHeaders.size() + mAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Header view types count up from Integer.MIN_VALUE, while inner positions are shifted
        // back; with 2 headers, position 5 asks the inner adapter about position 3.
        return position < mHeaders.size() ? HEADER_TYPE + position
                : mAdapter.getItemViewType(position - mHeaders.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= HEADER_TYPE && viewType < HEADER_TYPE + mHeaders.size()) {
            View header = mHeaders.get(viewType - HEADER_TYPE);
            // A view can have only one parent, so a header still attached from an earlier holder
            // is detached before it is wrapped again.
            if (header.getParent() != null) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            return new RecyclerView.ViewHolder(header) {
            };
        }
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Headers are bound once, when they are created, so only inner rows are bound here, again
        // with the header count subtracted.
        if (position >= mHeaders.size()) {
            mAdapter.onBindViewHolder(holder, position - mHeaders.size());
        }
    }
}
