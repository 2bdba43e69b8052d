/*
 * Shows hot activity titles, one per row, in the shared two-text item layout, using only its title
 * view.
 */
package com.zalrezo.gundam.fengwo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrezo.gundam.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The hot activities, one title per row.
 */
public class HotActivityNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    /**
     * Starts empty and is owned by the adapter; getItemCount reports its size.
     */
    private final List<String> mTitles = new ArrayList<String>();

    public HotActivityNewAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.hook_text_item, parent, false)) {
        };
    }

    /**
     * Only the title is set; nothing here touches the layout's info view.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.hook_item_title)).setText(mTitles.get(position));
    }

    @Override
    public int getItemCount() {
        return mTitles.size();
    }
}
