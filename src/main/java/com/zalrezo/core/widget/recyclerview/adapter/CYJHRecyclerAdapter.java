/*
 * A RecyclerView adapter base that keeps its items in its own list and leaves view creation and
 * the bind step to subclasses. Items only grow, through addData, which appends and then redraws
 * the whole list. onBindViewHolder passes each item and its position to bind, then sets a click
 * listener on the row. That listener forwards the tapped view and the bound position to the
 * current click callback, which may be null or replaced at any time.
 */
package com.zalrezo.core.widget.recyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.beltato.core.basecontent.adapter.IAdapterHelp;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter that holds its items and reports item clicks with the clicked position.
 */
public abstract class CYJHRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements IAdapterHelp {

    public interface IOnItemCilick {
        void onItemClick(View view, int position);
    }

    protected final Context mContext;
    /**
     * Owned by the adapter and filled only by appending, so callers' lists are copied in rather
     * than kept.
     */
    protected final List<T> mData = new ArrayList<T>();
    private IOnItemCilick mOnItemClick;

    public CYJHRecyclerAdapter(Context context, IOnItemCilick onItemClick) {
        mContext = context;
        mOnItemClick = onItemClick;
    }

    public void setOnItemClick(IOnItemCilick onItemClick) {
        mOnItemClick = onItemClick;
    }

    public void addData(List<T> data) {
        if (data != null) {
            mData.addAll(data);
        }
        // Runs even when data is null, so a null call still redraws every row.
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bind(holder, mData.get(position), position);
        // A new listener is set on each bind, so a recycled row never reports the position of the
        // item it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is read at click time, so one set later through setOnItemClick
                // applies to rows already on screen; while it is null, taps do nothing.
                if (mOnItemClick != null) {
                    mOnItemClick.onItemClick(v, position);
                }
            }
        });
    }

    /** Shows one item in its holder. */
    protected abstract void bind(RecyclerView.ViewHolder holder, T item, int position);
}
