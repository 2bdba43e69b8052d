/*
 * Row view holder for a skin item, showing its description, its image loaded through GlideManager,
 * and a check mark when the item is selected.
 */
package com.zalrezo.gundam.fengwo.index.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.index.bean.BeautitySkinsInfo;
import com.zalrezo.gundam.tools.glide.GlideManager;

/**
 * 瑰颜美图的viewHolder
 */

public class BeautityListHolder extends RecyclerView.ViewHolder {
    private ImageView ivIcon;
    private TextView tvName;
    private ImageView tvCheckIcon;


    public BeautityListHolder(LayoutInflater inflater, ViewGroup parent) {
        // Inflates item_beautity_list_layout without attaching it to parent and looks up the three
        // views; swapData needs them, and only this constructor sets them.
        this(inflater.inflate(R.layout.item_beautity_list_layout, parent, false));
        ivIcon = (ImageView) itemView.findViewById(R.id.iv_item_skip_icon);
        tvName = (TextView) itemView.findViewById(R.id.iv_item_skip_name);
        tvCheckIcon = (ImageView) itemView.findViewById(R.id.iv_item_skip_check);
    }

    public BeautityListHolder(View itemView) {
        super(itemView);
    }

    public void swapData(BeautitySkinsInfo beautitySkinsInfo, int position) {
        tvName.setText(beautitySkinsInfo.SkinDesc);
        GlideManager.glide(itemView.getContext(), ivIcon, beautitySkinsInfo.SkinImg);
        // Visibility is set in both branches because holders are reused, so a check mark left from
        // a previous item must be cleared.
        if (beautitySkinsInfo.isCheck){
            tvCheckIcon.setVisibility(View.VISIBLE);
        }else {
            tvCheckIcon.setVisibility(View.GONE);
        }
    }
}
