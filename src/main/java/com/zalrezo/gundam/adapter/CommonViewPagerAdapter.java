/*
 * A ViewPager adapter over a fixed list of prebuilt views and a parallel array of titles. A page's
 * view is added to the pager container when the pager asks for it and removed when the page is
 * dropped, and the view itself serves as the page key.
 */
package com.zalrezo.gundam.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** Pages made of ready views, each with its title. */
public class CommonViewPagerAdapter extends PagerAdapter {
    private final List<View> mViews;
    private final String[] mTitles;

    public CommonViewPagerAdapter(List<View> views, String[] titles) {
        mViews = views;
        mTitles = titles;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The identity check holds because instantiateItem returns the very view it added.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mViews.get(position));
        return mViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles use the same index as views, so the array needs at least as many entries as the
        // list.
        return mTitles[position];
    }
}
