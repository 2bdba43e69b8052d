package com.zalrezo.gundam.view.user;

import android.content.Context;
import android.widget.TextView;

/** A small red count on a corner of another view. */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
    }
}
