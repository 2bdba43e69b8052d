package com.zalrezo.gundam.fengwo.ui.view.searchview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.gundam.R;

/**
 * A header of the search results; a click opens the full list of its kind.
 */
public class SearchGameTopicView extends TextView {

    public SearchGameTopicView(Context context, View.OnClickListener click) {
        super(context);
        setText(R.string.search_head_game_topic);
        setPadding(24, 16, 24, 16);
        setOnClickListener(click);
    }
}
