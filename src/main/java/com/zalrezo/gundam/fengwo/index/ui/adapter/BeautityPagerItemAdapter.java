/*
 * RecyclerView adapter for a list of skin items: addData replaces the whole list, each row is
 * bound by BeautityListHolder, and taps are reported through OnItemClickEvent.
 */
package com.zalrezo.gundam.fengwo.index.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrezo.gundam.fengwo.index.bean.BeautitySkinsInfo;
import com.zalrezo.gundam.fengwo.index.ui.adapter.holder.BeautityListHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 瑰颜美图的适配器
 */

public class BeautityPagerItemAdapter extends RecyclerView.Adapter<BeautityListHolder> {
    private Context mContext;
    private OnItemClickEvent onItemClickEvent;
    private List<BeautitySkinsInfo> beautityTopicInfos = new ArrayList<>();

    public BeautityPagerItemAdapter(Context context, OnItemClickEvent onItemClickEvent) {
        this.mContext = context;
        this.onItemClickEvent = onItemClickEvent;
    }

    @Override
    public BeautityListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final BeautityListHolder beautityListHolder = new BeautityListHolder(LayoutInflater.from(mContext), parent);
        return beautityListHolder;
    }

    @Override
    public void onBindViewHolder(BeautityListHolder holder, final int position) {
        // position is captured as final for the click listener, so the callback receives the index
        // the row had when it was bound.
        final BeautitySkinsInfo beautitySkinsInfo = beautityTopicInfos.get(position);
        holder.swapData(beautitySkinsInfo, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //不是选中的直接点击事件
                if (!beautitySkinsInfo.isCheck && onItemClickEvent != null) {
                    onItemClickEvent.onItemClickEvent(beautitySkinsInfo, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return beautityTopicInfos.size();
    }

    public void addData(List<BeautitySkinsInfo> beautityTopicInfos){
        //加载一次清除一下
        this.beautityTopicInfos.clear();
        // The clear above makes this a replace, not an append; a null argument throws here after
        // the old items are already gone. One notifyDataSetChanged then rebinds every row.
        this.beautityTopicInfos.addAll(beautityTopicInfos);
        notifyDataSetChanged();
    }

    public  List<BeautitySkinsInfo> getBeautityTopicInfos(){
        // Returns the adapter's own backing list, not a copy; edits made through it are not
        // announced to the RecyclerView.
        return beautityTopicInfos;
    }

    public interface OnItemClickEvent {
        void onItemClickEvent(BeautitySkinsInfo beautitySkinsInfo, int pos);
    }
}
