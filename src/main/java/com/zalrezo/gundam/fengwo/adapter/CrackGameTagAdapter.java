/*
 * Shows a caller-supplied list of tag strings as chips inflated from a tag layout. The list is
 * kept by reference, so later changes to it appear only after the caller notifies the adapter.
 */
package com.zalrezo.gundam.fengwo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrezo.gundam.R;

import java.util.List;

/**
 * The tags of a cracked game as chips; empty tags are hidden when asked to.
 */
public class CrackGameTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private final List<String> mTags;
    private final boolean mHideEmpty;

    public CrackGameTagAdapter(Context context, List<String> tags, boolean hideEmpty) {
        mContext = context;
        mTags = tags;
        mHideEmpty = hideEmpty;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.view_nomal_tag, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String tag = mTags.get(position);
        // The cast assumes that the tag layout's root view is a TextView.
        TextView view = (TextView) holder.itemView;
        view.setText(tag);
        // Blank tags such as "" or "  " still take a position and a holder; they are only set to
        // GONE, and only when hideEmpty is true. VISIBLE is set in every other case because
        // holders are recycled from rows that may have been hidden.
        view.setVisibility(mHideEmpty && tag.trim().isEmpty() ? android.view.View.GONE
                : android.view.View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return mTags.size();
    }
}
