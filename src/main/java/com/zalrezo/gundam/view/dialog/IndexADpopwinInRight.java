package com.zalrezo.gundam.view.dialog;

import android.content.Context;
import android.widget.PopupWindow;

/** The main screen's ad window at the right edge. */
public class IndexADpopwinInRight extends PopupWindow {

    public IndexADpopwinInRight(Context context) {
        super(context);
    }
}
