package com.zalrezo.gundam.view.index;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.inf.SmoothToIndexCallBack;

/**
 * The home page of the main screen: the title bar (AbIndexListView) over the home page's
 * content.
 */
public class IndexListView extends LinearLayout implements SmoothToIndexCallBack {

    private final ScrollView mScrollView;

    public IndexListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.index_list_view, this);
        mScrollView = (ScrollView) findViewById(R.id.index_scroll_view);
    }

    /** Shows the signed-in user's avatar in the title bar. */
    public void setTitle() {
    }

    @Override
    public void smoothScrollToIndex() {
        mScrollView.smoothScrollTo(0, 0);
    }
}
