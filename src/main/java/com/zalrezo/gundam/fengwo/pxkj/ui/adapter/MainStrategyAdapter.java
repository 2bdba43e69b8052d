/*
 * Shows StrategyInfo items in a RecyclerView: each row gets its title and its image loaded through
 * GlideManager. A tap opens the item's Url in the simple web view screen, titled with the item's
 * Title. The adapter keeps its own list, which the list-taking notifyDataSetChanged replaces
 * wholesale.
 */
package com.zalrezo.gundam.fengwo.pxkj.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.pxkj.bean.StrategyInfo;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.utils.IntentUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Game strategies: image and title; a tap opens the strategy's page.
 */
public class MainStrategyAdapter extends RecyclerView.Adapter<MainStrategyAdapter.StrategyHolder> {

    private Context mContext;
    /**
     * The adapter owns this list, so later changes to the caller's list don't reach it until they
     * are passed in again.
     */
    private List<StrategyInfo> mDatas = new ArrayList<>();

    public MainStrategyAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Clears and then copies the given list, so it replaces the items rather than appending;
     * passing null throws at addAll.
     */
    public void notifyDataSetChanged(List<StrategyInfo> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public StrategyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the row's layout params from
        // the parent while leaving RecyclerView to attach the row itself.
        return new StrategyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_main_strategy_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(StrategyHolder holder, int position) {
        // info is final so the listener captures this row's item. The listener is set again on
        // every bind, so a recycled row opens its new item, not the old one.
        final StrategyInfo info = mDatas.get(position);
        holder.tvTitle.setText(info.Title);
        GlideManager.glide(mContext, holder.ivImg, info.ImgUrl);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.toSimpleWebViewActivity(mContext, info.Url, info.Title);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class StrategyHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;
        TextView tvTitle;

        StrategyHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder and reused across binds.
            ivImg = (ImageView) itemView.findViewById(R.id.iv_strategy_img);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_strategy_title);
        }
    }
}
