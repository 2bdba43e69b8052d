/*
 * Feeds a ViewPager from a list of page views that already exist. The pager's container gains a
 * view when the pager asks for that page and loses it when the pager drops it. Page titles come
 * from the topic at the same index.
 */
package com.zalrezo.gundam.fengwo.index.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zalrezo.gundam.fengwo.index.bean.BeautityTopicInfo;

import java.util.List;

/**
 * One page per skin topic; the tab of a page shows the topic's name.
 */
public class BeautityListPagerAdapter extends PagerAdapter {

    private List<View> mListViews;
    /**
     * Must line up index by index with mListViews and be at least as long. getCount counts the
     * views, but getPageTitle reads the topic at the same position.
     */
    private List<BeautityTopicInfo> beautityTopicInfos;

    public BeautityListPagerAdapter(List<View> mListViews, List<BeautityTopicInfo> beautityTopicInfos) {
        this.mListViews = mListViews;
        this.beautityTopicInfos = beautityTopicInfos;
    }

    @Override
    public int getCount() {
        return mListViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mListViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return beautityTopicInfos.get(position).TopicName;
    }
}
