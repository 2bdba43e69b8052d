/*
 * Holds a private copy of topic rows and delegates inflating and binding to a topic view holder,
 * passing each row's position along. The constructor seeds the copy; addData swaps it for new
 * content, and null counts as empty in both.
 */
package com.zalrezo.gundam.fengwo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalrezo.gundam.fengwo.viewholder.CrackGamesHolder;
import com.zalrezo.gundam.model.TopicInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Topic rows of the home page and of topic collections.
 */
public class CrackGamesRecyclerAdapter extends RecyclerView.Adapter<CrackGamesHolder> {

    private Context mContext;
    private List<TopicInfo> mDatas = new ArrayList<>();

    public CrackGamesRecyclerAdapter(Context context, List<TopicInfo> datas) {
        this.mContext = context;
        if (datas != null) {
            mDatas.addAll(datas);
        }
    }

    /**
     * Replaces the rows.
     */
    public void addData(List<TopicInfo> datas) {
        // Clearing first makes this a replace, not an append: 10 rows followed by a call with 5
        // leaves 5.
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public CrackGamesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CrackGamesHolder(LayoutInflater.from(mContext), parent);
    }

    @Override
    public void onBindViewHolder(CrackGamesHolder holder, int position) {
        // The holder decides the row's look from the topic and its index.
        holder.swapData(mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
