/*
 * Builds one tab of a topic collection from a layout that holds a text line and a vertical list of
 * topic rows. refreshDataView joins the tip texts into that line and hands the topics to a
 * CrackGamesRecyclerAdapter.
 */
package com.zalrezo.gundam.fengwo.index.ui.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.adapter.CrackGamesRecyclerAdapter;
import com.zalrezo.gundam.model.TopicInfo;

import java.util.List;

/**
 * One tab of a topic collection: an optional line of text over the collection's topic rows.
 */
public class TopicCollRunView extends LinearLayout {

    private TextView tvLeftText;
    private RecyclerView rvTopics;
    private CrackGamesRecyclerAdapter mAdapter;

    public TopicCollRunView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_topic_coll_run_layout, this);
        setOrientation(VERTICAL);
        tvLeftText = (TextView) findViewById(R.id.tv_left_text);
        rvTopics = (RecyclerView) findViewById(R.id.rv_topic_coll);
        rvTopics.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new CrackGamesRecyclerAdapter(context, null);
        rvTopics.setAdapter(mAdapter);
    }

    /**
     * Shows the topics; leftItemText, when given, is the line shown over them.
     */
    public void refreshDataView(List<TopicInfo> mTopicInfoList, String... leftItemText) {
        StringBuilder text = new StringBuilder();
        // Null or empty parts are skipped and the rest are joined with single spaces. For example,
        // (null, "A", "", "B") gives "A B". A null varargs array counts as no text.
        for (int i = 0; leftItemText != null && i < leftItemText.length; i++) {
            if (!TextUtils.isEmpty(leftItemText[i])) {
                text.append(text.length() == 0 ? "" : " ").append(leftItemText[i]);
            }
        }
        // With no usable text the line is hidden with GONE, so it takes no space above the list.
        if (text.length() == 0) {
            tvLeftText.setVisibility(GONE);
        } else {
            tvLeftText.setVisibility(VISIBLE);
            tvLeftText.setText(text);
        }
        mAdapter.addData(mTopicInfoList);
    }
}
