package com.zalrezo.gundam.fengwo.ui.view;

import android.content.Context;
import android.widget.TextView;

import com.zalrezo.gundam.fengwo.bean.LevelingGameInfo;

/** A topic header offering the game that the topic levels up automatically. */
public class TopicLevelingView extends TextView {

    public TopicLevelingView(Context context, LevelingGameInfo info) {
        super(context);
        setData(info);
    }

    public void setData(LevelingGameInfo info) {
        setText(info.getGameName());
    }
}
