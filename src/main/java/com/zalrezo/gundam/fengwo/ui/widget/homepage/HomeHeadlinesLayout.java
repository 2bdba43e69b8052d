/*
 * Builds a vertical list with one single-line text row per TouTiao, and rebuilds it from scratch
 * on each setTouTiaoData call. Tapping a row opens that item's Url, titled with its Title, in the
 * simple web view screen.
 */
package com.zalrezo.gundam.fengwo.ui.widget.homepage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.TouTiao;
import com.zalrezo.gundam.utils.IntentUtil;

import java.util.List;

/**
 * The home page headlines: one line per headline, a tap opens its page.
 */
public class HomeHeadlinesLayout extends LinearLayout {

    public HomeHeadlinesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setTouTiaoData(List<TouTiao> touTiao) {
        // Old rows are removed first, so repeated calls replace the list instead of adding to it;
        // a null or empty list leaves the layout empty.
        removeAllViews();
        if (touTiao == null) {
            return;
        }
        // The item is final so each row's click listener keeps its own headline.
        for (final TouTiao item : touTiao) {
            TextView line = new TextView(getContext());
            line.setText(item.Title);
            line.setSingleLine(true);
            line.setTextColor(getResources().getColor(R.color.index_text_dark));
            // These padding values are raw pixels, not dp.
            line.setPadding(16, 8, 16, 8);
            line.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtil.toSimpleWebViewActivity(getContext(), item.Url, item.Title);
                }
            });
            addView(line);
        }
    }
}
