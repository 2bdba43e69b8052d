package com.zalrezo.gundam.cloudhook.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * What the cloud hook home page shows when the user has no order that can be used (its
 * content is set in the layout).
 */
public class YGJ3NoUseOrderPopup extends LinearLayout {

    public YGJ3NoUseOrderPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
