package com.zalrezo.gundam.view.dialog;

import android.content.Context;

import com.zalrezo.gundam.model.AdResultInfoItem;

/** The main screen's ad window at the right edge. */
public class IndexADpopwinInRight extends IndexADpopwin {

    public IndexADpopwinInRight(Context context, AdResultInfoItem item) {
        super(context, item);
        int size = context.getResources().getDisplayMetrics().widthPixels / 5;
        setWidth(size);
        setHeight(size);
    }
}
