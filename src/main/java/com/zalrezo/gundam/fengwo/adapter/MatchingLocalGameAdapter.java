package com.zalrezo.gundam.fengwo.adapter;

import android.content.Context;

/**
 * The local games that a script can be matched with, sorted by first letter.
 */
public class MatchingLocalGameAdapter extends AssistantItemAdapter {
    /** The script's topic, its game and the entry the screen was opened from. */
    final long mTopicId;
    final String mGameName;
    final int mWhere;

    public MatchingLocalGameAdapter(Context context, long topicId, String gameName, int where) {
        super(context);
        mTopicId = topicId;
        mGameName = gameName;
        mWhere = where;
    }
}
