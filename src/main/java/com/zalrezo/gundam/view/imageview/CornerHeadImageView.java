package com.zalrezo.gundam.view.imageview;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/** A picture with rounded corners, for icons and heads. */
public class CornerHeadImageView extends RoundedImageView {

    public CornerHeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCornerRadius(getResources().getDisplayMetrics().density * 8);
    }
}
