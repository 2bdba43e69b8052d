package com.zalrezo.gundam.view.loadview.footview;

import android.content.Context;
import android.view.Gravity;

import android.widget.TextView;

import com.zalrezo.core.widget.load.inf.ILoadViewState;
import com.zalrezo.gundam.R;

/** The footer of a paged list: it says that more is loading, that it failed, or that there is no more. */
public class FootView extends TextView implements ILoadViewState {

    public FootView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
    }

    @Override
    public void onLoadStart() {
        setText(R.string.fw1_load_loading);
    }

    @Override
    public void onLoadFailed() {
        setText(R.string.fw1_load_failed);
    }

    @Override
    public void onLoadEmpty() {
        setText(R.string.fw1_list_no_more);
    }

    @Override
    public void onLoadSuccess() {
        setText("");
    }
}
