package com.zalrezo.gundam.wight.help;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages in a ViewPager with a tab view for each (same order): a tap on a tab turns to its page,
 * and when a page is selected its tab is marked and the callback loads it.
 */
public class ViewPageViewHelp implements ViewPager.OnPageChangeListener {
    private List<View> mTabs;
    private List<View> mPages;
    private IViewpageViewHelpCallBack mCallBack;

    public interface IViewpageViewHelpCallBack {
        /** Marks a tab as the selected one or not. */
        void setSelected(View tab, boolean selected);

        /** Loads the page that has just been selected. */
        void load(View page);
    }

    public void setData(final ViewPager viewPager, List<View> pages, List<View> tabs, int index,
                        IViewpageViewHelpCallBack callBack) {
        mPages = pages;
        mTabs = tabs;
        mCallBack = callBack;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(mPages.get(position));
                return mPages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(this);
        for (int i = 0; i < tabs.size(); i++) {
            final int page = i;
            tabs.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(page);
                }
            });
        }
        viewPager.setCurrentItem(index);
        onPageSelected(index);
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < mTabs.size(); i++) {
            mCallBack.setSelected(mTabs.get(i), i == position);
        }
        mCallBack.load(mPages.get(position));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
