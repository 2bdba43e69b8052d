/*
 * A self-cycling ViewPager with a centred row of indicator tabs along its bottom edge. setView
 * must run once before any other method, because it creates the pager, fills it with the content
 * views and lays out the tabs. When there is more than one tab, the tabs are added and made
 * clickable and the timer is started. Page changes restyle the tabs through onPageSelected and
 * setTabs. mTimeHandler advances one page every 5000 ms, wrapping to the first page, and reposts
 * itself. stopLoop, startLoop and detaching control that message.
 */
package com.zalrezo.gundam.vip.view.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalrezo.gundam.R;
import com.zalrezo.util.ScreenUtil;
import com.beltato.core.basecontent.adapter.CommonViewPagerAdapter;

import java.util.List;

public class ViewPagerAndBottomTabView extends RelativeLayout implements ViewPager.OnPageChangeListener,
        View.OnClickListener {
    private List<View> mTabView;
    private ViewPager mViewPager;

    public ViewPagerAndBottomTabView(Context context) {
        super(context);
    }

    public ViewPagerAndBottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * tabMargin is in pixels and becomes the tab row's bottom margin. The 9dp tab height and 4dp
     * margins are converted with ScreenUtil.dip2px, and a single params object is shared by every
     * tab.
     */
    public void setView(List<View> contextViews, List<View> tabView, int tabMargin) {
        try {
            mTabView = tabView;
            LayoutParams viewpagerlayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            mViewPager = (ViewPager) LayoutInflater.from(getContext()).inflate(R.layout.viewpager_ly, null);
            addView(mViewPager, viewpagerlayoutParams);
            mViewPager.setOnPageChangeListener(this);
            CommonViewPagerAdapter mAdapter = new CommonViewPagerAdapter(contextViews);
            mViewPager.setAdapter(mAdapter);
            LinearLayout tabLy = new LinearLayout(getContext());
            tabLy.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, ScreenUtil.dip2px(getContext(), 9f));
            int margin = ScreenUtil.dip2px(getContext(), 4f);
            final int size = tabView.size();
            // With one tab or none, no indicators are added, no tab is restyled and the timer does
            // not start; only the pager is shown.
            if (size > 1) {
                for (View tab : tabView) {
                    tabParams.setMargins(margin, margin, margin, margin);
                    tab.setOnClickListener(this);
                    tabLy.addView(tab, tabParams);
                }
            }
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.bottomMargin = tabMargin;
            layoutParams.addRule(ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(CENTER_HORIZONTAL);
            addView(tabLy, layoutParams);
            mViewPager.setCurrentItem(0);
            // Styles the first tab directly rather than waiting for a page-change callback to do
            // it.
            setTabs(0);
            if (size > 1) {
                mTimeHandler.sendEmptyMessageDelayed(1, 5000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab must already carry its page index as an Integer tag, because this class never
        // sets one.
        int index = (Integer) v.getTag();
        mViewPager.setCurrentItem(index);
    }

    /**
     * Gives the selected index the pressed drawable and every other tab the normal one. Nothing
     * changes when there are fewer than two tabs.
     */
    private void setTabs(int index) {
        int size = mTabView.size();
        if (size > 1) {
            for (int i = 0; i < size; i++) {
                if (i == index) {
                    mTabView.get(i).setBackgroundResource(R.drawable.vip_privilege_btnno_press);
                } else {
                    mTabView.get(i).setBackgroundResource(R.drawable.vip_privilege_btnno_normal);
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        setTabs(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void stopLoop() {
        mTimeHandler.removeMessages(1);
    }

    public void startLoop() {
        // Posts the advance message with no delay, so the pager moves forward at once and then
        // keeps advancing every 5000 ms.
        mTimeHandler.sendEmptyMessage(1);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the pending advance so no page change fires after the view has left the window;
        // the handler reference is then cleared.
        mTimeHandler.removeMessages(1);
        mTimeHandler = null;
    }

    private Handler mTimeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int size = mTabView.size();
            // Wraps past the end. With 3 pages and current item 2, (2 + 1) % 3 = 0, so the pager
            // returns to the first page.
            int index = (mViewPager.getCurrentItem() + 1) % size;
            mViewPager.setCurrentItem(index);
            mTimeHandler.sendEmptyMessageDelayed(1, 5000);
        }
    };
}
