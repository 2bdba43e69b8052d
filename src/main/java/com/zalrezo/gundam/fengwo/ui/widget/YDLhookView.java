package com.zalrezo.gundam.fengwo.ui.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The cloud hook page of the main screen. Screens name it (by class name) as the page that the
 * main screen is to open.
 */
public class YDLhookView extends FrameLayout {

    public YDLhookView(Context context) {
        super(context);
    }
}
