/*
 * Builds a vertical layout in code. On top sits a four-column HotKeyGridView fed by
 * SearchHotWorldAdapter, and below it a plain LinearLayout with one TextView per recommended
 * entry. Hot words arrive through sethostList and the lower list through updateAdapter, and each
 * of the two is filled on its own.
 */
package com.zalrezo.gundam.fengwo.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.gundam.fengwo.adapter.SearchHotWorldAdapter;
import com.zalrezo.gundam.fengwo.bean.AssistantLibItemInfo;
import com.zalrezo.gundam.fengwo.ui.view.searchview.HotKeyGridView;
import com.zalrezo.gundam.model.HotWorldResultInfo;
import com.zalrezo.gundam.utils.IntentUtil;

import java.util.List;

/**
 * The head of the assistant library: the hot search words, a click searches for one, and the
 * recommended games.
 */
public class AssistantLibHeadView extends LinearLayout {
    private final SearchHotWorldAdapter mHotAdapter;
    private final LinearLayout mGames;

    public AssistantLibHeadView(final Context context) {
        super(context);
        setOrientation(VERTICAL);
        HotKeyGridView hotKeys = new HotKeyGridView(context);
        hotKeys.setNumColumns(4);
        mHotAdapter = new SearchHotWorldAdapter(context, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped view's tag becomes the search text, so the adapter must tag each word
                // view; a null tag would become the text "null".
                IntentUtil.toSearchActivity(context, String.valueOf(v.getTag()));
            }
        });
        hotKeys.setAdapter(mHotAdapter);
        addView(hotKeys);
        mGames = new LinearLayout(context);
        addView(mGames);
    }

    /**
     * Returns the same adapter the grid uses, so changes made through it show in the grid.
     */
    public SearchHotWorldAdapter getAdapter() {
        return mHotAdapter;
    }

    public void sethostList(List<HotWorldResultInfo> hotList) {
        mHotAdapter.setData(hotList);
    }

    public void updateAdapter(List<AssistantLibItemInfo> infos) {
        // Each call rebuilds the lower list from scratch, so passing the same list twice does not
        // duplicate rows, and an empty list leaves it blank.
        mGames.removeAllViews();
        for (AssistantLibItemInfo info : infos) {
            TextView name = new TextView(getContext());
            name.setPadding(16, 8, 16, 8);
            name.setText(info.TopicName);
            mGames.addView(name);
        }
    }
}
