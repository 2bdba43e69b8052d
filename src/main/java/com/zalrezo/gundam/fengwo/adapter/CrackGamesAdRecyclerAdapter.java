/*
 * Keeps its own copy of the ad entries and hands each entry with its position to a dedicated view
 * holder. The holder does the inflating and all of the binding. The constructor and addData both
 * copy the given list and treat null as empty.
 */
package com.zalrezo.gundam.fengwo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalrezo.gundam.fengwo.bean.SearchTopInfo;
import com.zalrezo.gundam.fengwo.viewholder.CrackGamesADHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Ad rows shown under the home page topics.
 */
public class CrackGamesAdRecyclerAdapter extends RecyclerView.Adapter<CrackGamesADHolder> {

    private Context mContext;
    private List<SearchTopInfo> mDatas = new ArrayList<>();

    public CrackGamesAdRecyclerAdapter(Context context, List<SearchTopInfo> datas) {
        this.mContext = context;
        if (datas != null) {
            mDatas.addAll(datas);
        }
    }

    /**
     * Replaces the rows.
     */
    public void addData(List<SearchTopInfo> datas) {
        // Despite its name, addData clears first, so each call replaces the rows; passing null
        // leaves the list empty.
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public CrackGamesADHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CrackGamesADHolder(LayoutInflater.from(mContext), parent);
    }

    @Override
    public void onBindViewHolder(CrackGamesADHolder holder, int position) {
        // All of the row's content is set inside the holder's swapData.
        holder.swapData(mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
