/*
 * Sizes the ad popup as a full-width strip whose height is one quarter of the screen width.
 */
package com.zalrezo.gundam.view.dialog;

import android.content.Context;
import android.view.ViewGroup;

import com.zalrezo.gundam.model.AdResultInfoItem;

/** The main screen's ad window at the bottom. */
public class IndexADpopwinInBottom extends IndexADpopwin {

    public IndexADpopwinInBottom(Context context, AdResultInfoItem item) {
        super(context, item);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // On a screen 1080 pixels wide, this gives a height of 270 pixels.
        setHeight(context.getResources().getDisplayMetrics().widthPixels / 4);
    }
}
