/*
 * Builds a bottom tab in code: a centred name that fills the tab, and a small red point pinned
 * top-right and hidden at first. setHomeShortcuts picks the name from the shortcut's target, and
 * setRedPoint shows or hides the point.
 */
package com.zalrezo.gundam.fengwo.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.tools.preparadata.bean.HomeShortcuts;

/** A tab of the main screen's bottom bar: its name, and a red point for news. */
public class BottomTabItemView extends FrameLayout {
    private final TextView mNameTv;
    private final View mRedPoint;

    public BottomTabItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mNameTv = new TextView(context);
        mNameTv.setGravity(Gravity.CENTER);
        // Lets the name take on the tab's pressed and selected state, so the main_tab_text colour
        // list can change its colour along with the tab.
        mNameTv.setDuplicateParentStateEnabled(true);
        mNameTv.setTextColor(getResources().getColorStateList(R.color.main_tab_text));
        addView(mNameTv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mRedPoint = new View(context);
        mRedPoint.setBackgroundResource(R.drawable.main_tab_red_point);
        mRedPoint.setVisibility(GONE);
        int size = getResources().getDimensionPixelSize(R.dimen.main_tab_red_point);
        addView(mRedPoint, new LayoutParams(size, size, Gravity.TOP | Gravity.RIGHT));
    }

    /** Names the tab by the page it opens: 6 home, 7 VIP, 9 the app market. */
    public void setHomeShortcuts(HomeShortcuts homeShortcuts) {
        switch (homeShortcuts.TargetType) {
            case 6:
                mNameTv.setText(R.string.main_tab_home);
                break;
            case 7:
                mNameTv.setText(R.string.main_tab_vip);
                break;
            case 9:
                mNameTv.setText(R.string.main_tab_app_market);
                break;
            // Any other target, such as 8, leaves the name as it was, which is empty on a fresh
            // tab.
            default:
                break;
        }
    }

    public void setRedPoint(boolean show) {
        // Hiding uses GONE, the same state the constructor starts the point in.
        mRedPoint.setVisibility(show ? VISIBLE : GONE);
    }
}
