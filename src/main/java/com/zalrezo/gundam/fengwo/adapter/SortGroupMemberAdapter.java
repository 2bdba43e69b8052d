package com.zalrezo.gundam.fengwo.adapter;

import android.content.Context;

/**
 * The local games to choose from, sorted by first letter.
 */
public class SortGroupMemberAdapter extends AssistantItemAdapter {

    public SortGroupMemberAdapter(Context context) {
        super(context);
    }
}
