/*
 * A plain text view that carries the hot-activities notice; init sets its text and padding.
 */
package com.zalrezo.gundam.fengwo.ui.view;

import android.content.Context;
import android.widget.TextView;

import com.zalrezo.gundam.R;

/**
 * The notice above the hot activities.
 */
public class ActNoticeHeadView extends TextView {

    public ActNoticeHeadView(Context context) {
        super(context);
    }

    public void init() {
        setText(R.string.hook_act_notice);
        // The padding values are in pixels.
        setPadding(24, 16, 24, 16);
    }
}
