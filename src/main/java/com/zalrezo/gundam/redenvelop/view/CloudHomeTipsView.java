/*
 * Shows all tip titles as one scrolling line.
 */
package com.zalrezo.gundam.redenvelop.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zalrezo.gundam.fengwo.bean.SearchTopInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The running line of tips on the cloud hook home page.
 */
public class CloudHomeTipsView extends TextView {

    public CloudHomeTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A limit of -1 makes the marquee repeat forever.
        setMarqueeRepeatLimit(-1);
        // A TextView marquee only runs while the view is selected or focused.
        setSelected(true);
    }

    public void setContent(List<SearchTopInfo> tips) {
        List<String> titles = new ArrayList<String>();
        for (SearchTopInfo tip : tips) {
            titles.add(tip.Title);
        }
        // Titles are joined with four spaces. For example, "A" and "B" become "A    B", and an
        // empty list gives empty text.
        setText(TextUtils.join("    ", titles));
    }
}
