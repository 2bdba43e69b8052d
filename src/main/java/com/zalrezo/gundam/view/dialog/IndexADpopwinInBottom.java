package com.zalrezo.gundam.view.dialog;

import android.content.Context;
import android.widget.PopupWindow;

/** The main screen's ad window at the bottom. */
public class IndexADpopwinInBottom extends PopupWindow {

    public IndexADpopwinInBottom(Context context) {
        super(context);
    }
}
