package com.zalrezo.gundam.fengwo.ui.view.cloudhook;

import android.content.Context;
import android.widget.LinearLayout;

/** A cloud hook header of a topic's post list. */
public class CloudHookEntryView extends LinearLayout {

    public CloudHookEntryView(Context context) {
        super(context);
    }
}
