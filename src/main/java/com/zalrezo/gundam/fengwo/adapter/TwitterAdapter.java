/*
 * Lists script search results, letting the CYJHRecyclerAdapter base class hold the items and click
 * callback while this class only builds and fills each row.
 */
package com.zalrezo.gundam.fengwo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrezo.core.widget.recyclerview.adapter.CYJHRecyclerAdapter;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.model.TwitterInfo;

/**
 * The scripts found by a search: script name and game.
 */
public class TwitterAdapter extends CYJHRecyclerAdapter<TwitterInfo> {

    public TwitterAdapter(Context context, IOnItemCilick onItemClick) {
        super(context, onItemClick);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.hook_text_item, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough to hold
        // the inflated row.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    /**
     * Called by the base class with the item already fetched; the views are looked up on each bind
     * because the holder caches none.
     */
    @Override
    protected void bind(RecyclerView.ViewHolder holder, TwitterInfo item, int position) {
        ((TextView) holder.itemView.findViewById(R.id.hook_item_title)).setText(item.getScriptName());
        ((TextView) holder.itemView.findViewById(R.id.hook_item_info)).setText(item.getGameName());
    }
}
