package com.zalrezo.gundam.tools.downloads.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zalrezo.gundam.R;

/**
 * The download button of the VIP download page.
 */
public class VIPdownBtn extends TextView {

    public VIPdownBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(R.string.vip_down_btn_normal);
    }

    /** Turns the button into the VIP download. */
    public void reinit() {
        setText(R.string.vip_down_btn_vip);
    }
}
