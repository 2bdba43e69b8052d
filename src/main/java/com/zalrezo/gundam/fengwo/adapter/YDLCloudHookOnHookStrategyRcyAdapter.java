/*
 * Lists strategy articles in a RecyclerView from an adapter-owned list that the constructor seeds
 * and setData replaces or extends. Each row's holder caches its image and title views, and
 * onBindViewHolder fills them, loading the picture through GlideManager.
 */
package com.zalrezo.gundam.fengwo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltato.core.basecontent.adapter.IAdapterHelp;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.respone.YDLStrategyInfo;
import com.zalrezo.gundam.tools.glide.GlideManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The strategy articles of cloud hooking: image and title.
 */
public class YDLCloudHookOnHookStrategyRcyAdapter extends RecyclerView.Adapter<YDLCloudHookOnHookStrategyRcyAdapter.Holder>
        implements IAdapterHelp {
    private final Context mContext;
    private final List<YDLStrategyInfo> mItems = new ArrayList<YDLStrategyInfo>();

    /**
     * Copies the given items, so a null list starts the adapter empty.
     */
    public YDLCloudHookOnHookStrategyRcyAdapter(Context context, List<YDLStrategyInfo> items) {
        mContext = context;
        if (items != null) {
            mItems.addAll(items);
        }
    }

    /** Shows these items, after the shown ones when append. */
    public void setData(List<YDLStrategyInfo> items, boolean append) {
        // Without append the old rows are dropped first; a null list then just clears or keeps the
        // rows before the refresh.
        if (!append) {
            mItems.clear();
        }
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_ydl_strategy, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        YDLStrategyInfo item = mItems.get(position);
        holder.title.setText(item.Title);
        // Loads ImgPath into the row's image, with game_image_default passed along as the default
        // drawable.
        GlideManager.glide(mContext, holder.image, item.ImgPath, R.drawable.game_image_default);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Looks the two views up once per inflated row, so binding does not search the view tree
     * again.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        Holder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iys_img);
            title = (TextView) itemView.findViewById(R.id.iys_title);
        }
    }
}
