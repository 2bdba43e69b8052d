/*
 * The home page's row of shortcut tiles. setData replaces the entries, and each tile shows a title
 * and an icon loaded from a URL. A tap turns the entry into an ad item and hands it to the shared
 * ad click handler, which runs the entry's command. The holder looks up its two views once when
 * created, so binding only sets content.
 */
package com.zalrezo.gundam.fengwo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.SearchTopInfo;
import com.zalrezo.gundam.tools.ad.AdOnClick;
import com.zalrezo.gundam.tools.ad.bean.AdBaseInfo;
import com.zalrezo.gundam.tools.glide.GlideManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page's row of shortcuts; a tap runs the shortcut's command.
 */
public class GetHomeShortcutsRecyclerAdapter extends RecyclerView.Adapter<GetHomeShortcutsRecyclerAdapter.ShortcutHolder> {

    private Context mContext;
    private List<SearchTopInfo> mDatas = new ArrayList<>();

    public GetHomeShortcutsRecyclerAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<SearchTopInfo> datas) {
        mDatas.clear();
        // The list is copied, not kept; datas must not be null.
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public ShortcutHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShortcutHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_shortcut_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ShortcutHolder holder, int position) {
        // Declared final so the click listener captures the entry bound to this row at this time.
        final SearchTopInfo info = mDatas.get(position);
        holder.tvName.setText(info.Title);
        GlideManager.glide(mContext, holder.ivIcon, info.ImgUrl);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh AdBaseInfo is built on every tap from the shortcut's command, arguments
                // and title, with its source marked as the home page quick entry, so the shortcut
                // goes through the same click path as an ad.
                AdBaseInfo item = new AdBaseInfo();
                item.Command = info.ExecCommand;
                item.Title = info.Title;
                item.CommandArgs = info.ExecArgs;
                item.From = "首页——快速入口";
                new AdOnClick().adonClick(mContext, item, 3);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Static, so a holder keeps no reference to the adapter.
     */
    static class ShortcutHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;

        ShortcutHolder(View itemView) {
            super(itemView);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_shortcut_icon);
            tvName = (TextView) itemView.findViewById(R.id.tv_shortcut_name);
        }
    }
}
