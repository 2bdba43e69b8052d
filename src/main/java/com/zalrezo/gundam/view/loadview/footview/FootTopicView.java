package com.zalrezo.gundam.view.loadview.footview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.gundam.R;

/**
 * The footer of a topic that has no posts: it fills the space below the head and says so; a tap
 * asks the callback to load again.
 */
public class FootTopicView extends TextView {
    /** The state that says the topic has no posts. */
    private static final int EMPTY = 2;
    private IFootTopicCallBack mCallBack;

    public interface IFootTopicCallBack {
        void emptyOnClickCallBack();
    }

    public FootTopicView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        ShowView(EMPTY);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    mCallBack.emptyOnClickCallBack();
                }
            }
        });
    }

    public void setIFootTopicCallBack(IFootTopicCallBack callBack) {
        mCallBack = callBack;
    }

    /** Shows the state: EMPTY (2) says the topic has no posts, any other that it is loading. */
    public void ShowView(int state) {
        setText(state == EMPTY ? R.string.topic_no_twitter : R.string.topic_loading);
    }
}
