package com.zalrezo.gundam.fengwo.ui.view.cloudhook.visualization;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The image shown while the remote screen loads.
 */
public class YDLLoadingImageView extends ImageView {

    public YDLLoadingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
