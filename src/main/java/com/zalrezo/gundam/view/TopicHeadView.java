package com.zalrezo.gundam.view;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.gundam.model.TopicInfo;
import com.zalrezo.util.ScreenUtil;

/** The head of a topic's post list: the topic's name, at a fixed height of 150dp. */
public class TopicHeadView extends LinearLayout {
    private final TextView mNameTv;

    public TopicHeadView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                ScreenUtil.dip2px(context, 150)));
        mNameTv = new TextView(context);
        addView(mNameTv);
    }

    public void setInfo(TopicInfo info) {
        mNameTv.setText(info.getTopicName());
    }
}
