package com.zalrezo.gundam.fengwoscript.ui;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The content of the signed-out dialog.
 */
public class OutUserView extends FrameLayout {

    public OutUserView(Context context) {
        super(context);
    }
}
