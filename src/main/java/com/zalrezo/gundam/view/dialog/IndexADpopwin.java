/*
 * Builds a transparent popup holding an ad image that fills it and a small close mark in the
 * top-end corner. Tapping the image dismisses the popup and then opens the ad. Tapping the mark
 * sets IsHidd to 1 on the item and dismisses. No size is set here; the subclasses set it.
 */
package com.zalrezo.gundam.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.model.AdResultInfoItem;
import com.zalrezo.gundam.utils.IntentUtil;

/**
 * An ad pop-up: the ad's picture, which opens the ad (in the browser when IfBrower is 1, else
 * in the app's web screen), and a close mark, which marks the ad closed (IsHidd 1) so it is not
 * shown again.
 */
public class IndexADpopwin extends PopupWindow {
    /**
     * This is the same object the caller passed, so setIsHidd on close is seen by anything else
     * holding that reference.
     */
    private final AdResultInfoItem mItem;

    public IndexADpopwin(final Context context, AdResultInfoItem item) {
        super(context);
        mItem = item;
        FrameLayout root = new FrameLayout(context);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // item must be non-null, since getAdImg is read at once.
        GlideManager.glide(context, image, item.getAdImg());
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first in both branches, so the popup is gone before the next screen
                // opens.
                dismiss();
                if (mItem.getIfBrower() == 1) {
                    IntentUtil.toOutOfBrowser(context, mItem.getAdUrl());
                } else {
                    IntentUtil.toTemporary(context, mItem, 1);
                }
            }
        });
        root.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(context);
        close.setText("\u00d7");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(0x99000000);
        close.setPadding(16, 4, 16, 4);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the item before dismissing. Only the close mark does this; a tap on the
                // image leaves IsHidd as it was.
                mItem.setIsHidd(1);
                dismiss();
            }
        });
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);
        // Transparent, so only the image and the mark are visible.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** The ad shown. */
    public AdResultInfoItem getItem() {
        return mItem;
    }
}
