package com.zalrezo.gundam.fengwo.ui.view.cloudhook;

import android.content.Context;
import android.widget.LinearLayout;

/** A cloud hook header of a topic's post list. */
public class CloudHookHeadYDJView extends LinearLayout {

    public CloudHookHeadYDJView(Context context) {
        super(context);
    }
}
