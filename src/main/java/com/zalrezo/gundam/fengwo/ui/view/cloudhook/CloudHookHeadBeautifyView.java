package com.zalrezo.gundam.fengwo.ui.view.cloudhook;

import android.content.Context;
import android.widget.TextView;

import com.zalrezo.gundam.model.BeautityInfo;

/** A topic header naming the topic's skin gallery. */
public class CloudHookHeadBeautifyView extends TextView {
    private final long mTopicId;

    public CloudHookHeadBeautifyView(Context context, BeautityInfo info, long topicId) {
        super(context);
        mTopicId = topicId;
        setText(info.getName());
    }
}
