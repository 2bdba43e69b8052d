/*
 * A row of screenshot URLs built on the shared recycler base with no click callback. Each cell is
 * a plain ImageView sized in code when it is created and filled by the image loader on bind.
 */
package com.zalrezo.gundam.fengwo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalrezo.core.widget.recyclerview.adapter.CYJHRecyclerAdapter;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.tools.glide.GlideManager;

import java.util.List;

/**
 * The screenshots of a cracked game, in a row; portrait shots are narrower than landscape ones.
 */
public class CrackGameDetailGalleryAdapter extends CYJHRecyclerAdapter<String> {
    private final boolean mPortrait;

    public CrackGameDetailGalleryAdapter(Context context, List<String> pictures, boolean portrait) {
        super(context, null);
        mPortrait = portrait;
        // Items are appended to the base class's list; pictures must not be null.
        mData.addAll(pictures);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Sizes are in dp converted to pixels: at density 2.0 a portrait cell is 240 by 400 pixels
        // and a landscape one 480 by 400.
        float density = mContext.getResources().getDisplayMetrics().density;
        ImageView image = new ImageView(mContext);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setLayoutParams(new RecyclerView.LayoutParams((int) ((mPortrait ? 120 : 240) * density),
                (int) (200 * density)));
        // An empty anonymous subclass, because the base holder type is abstract and no extra
        // fields are needed.
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    protected void bind(RecyclerView.ViewHolder holder, String item, int position) {
        // The cast holds because onCreateViewHolder always makes an ImageView the item view.
        GlideManager.glide(mContext, (ImageView) holder.itemView, item, R.drawable.normal);
    }
}
