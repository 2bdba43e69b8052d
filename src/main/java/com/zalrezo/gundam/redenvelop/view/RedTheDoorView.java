package com.zalrezo.gundam.redenvelop.view;

import android.content.Context;
import android.widget.TextView;

import com.zalrezo.gundam.redenvelop.model.RedRequestResultInfoItem;

/** A topic header that leads to a red envelope activity, showing its title. */
public class RedTheDoorView extends TextView {

    public RedTheDoorView(Context context, RedRequestResultInfoItem item) {
        super(context);
        setText(item.getTitle());
    }
}
