package com.zalrezo.gundam.fengwo.ui.view.searchview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A grid of hot search keys that shows all its rows, so that it can sit inside a ScrollView.
 */
public class HotKeyGridView extends GridView {

    public HotKeyGridView(Context context) {
        super(context);
    }

    public HotKeyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int all = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, all);
    }
}
