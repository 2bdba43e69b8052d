/*
 * Adds nothing to RelativeLayout. The two-argument constructor lets layout XML inflate it.
 */
package com.zalrezo.gundam.tempr.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Root layout of a floating panel.
 */
public class TemprRootLayout extends RelativeLayout {

    public TemprRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
