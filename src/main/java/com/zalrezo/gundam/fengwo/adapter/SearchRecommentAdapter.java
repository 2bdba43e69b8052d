/*
 * Feeds search recommendations to a RecyclerView, keeping its own list that addData only ever
 * grows; each row is built and filled by YdlADholder.
 */
package com.zalrezo.gundam.fengwo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalrezo.gundam.fengwo.bean.SearchTopInfo;
import com.zalrezo.gundam.fengwo.viewholder.YdlADholder;

import java.util.ArrayList;
import java.util.List;

/**
 * The "you may want to search" recommendations; each row runs its advert command on a click.
 */
public class SearchRecommentAdapter extends RecyclerView.Adapter<YdlADholder> {
    private final Context mContext;
    private final List<SearchTopInfo> mData = new ArrayList<SearchTopInfo>();

    public SearchRecommentAdapter(Context context) {
        mContext = context;
    }

    /**
     * Appends instead of replacing, so calling it twice shows both batches; the list must not be
     * null, because ArrayList.addAll throws on null.
     */
    public void addData(List<SearchTopInfo> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public YdlADholder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new YdlADholder(LayoutInflater.from(mContext), parent);
    }

    @Override
    public void onBindViewHolder(YdlADholder holder, int position) {
        // The holder gets the position as well as the item.
        holder.SetData(position, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
