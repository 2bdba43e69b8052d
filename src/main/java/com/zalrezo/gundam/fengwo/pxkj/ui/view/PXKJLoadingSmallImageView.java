package com.zalrezo.gundam.fengwo.pxkj.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A small loading image (set in the layout) shown while a request runs.
 */
public class PXKJLoadingSmallImageView extends ImageView {

    public PXKJLoadingSmallImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
