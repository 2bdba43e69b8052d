/*
 * Shows the apps of the virtual space in a RecyclerView. Each row's holder is inflated with the
 * adapter's context and receives its AppData and position on bind. The adapter owns its own list,
 * which addData refills.
 */
package com.zalrezo.gundam.fengwo.index.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalrezo.gundam.fengwo.index.ui.adapter.holder.PXKJInstallAppHolder;
import com.zalrezo.gundam.fengwo.pxkj.core.models.AppData;

import java.util.ArrayList;
import java.util.List;

/**
 * Apps added to the virtual space, each with its repair button.
 */
public class PXKJInstallAppAdapter extends RecyclerView.Adapter<PXKJInstallAppHolder> {

    private Context mContext;
    /**
     * addAll copies the items into this list, so adding to or removing from the caller's list
     * later does not reach the adapter.
     */
    private List<AppData> mDatas = new ArrayList<>();

    public PXKJInstallAppAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public PXKJInstallAppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PXKJInstallAppHolder(LayoutInflater.from(mContext), parent);
    }

    @Override
    public void onBindViewHolder(PXKJInstallAppHolder holder, int position) {
        holder.swapData(mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Replaces the list with a fresh load.
     */
    public void addData(List<AppData> datas) {
        // An empty list leaves no rows. A null list makes addAll throw after the old rows are
        // already cleared.
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }
}
