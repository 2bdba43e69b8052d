package com.zalrezo.gundam.vip.view.inf;

import android.view.View;

import java.util.List;

/** The VIP instructions page: pictures paged with a tab each. */
public interface IVipInstructionsView extends IHttpView {
    View getAdContentView(int position);

    View getTabView(int position);

    void setAdViewPager(List<View> contentViews, List<View> tabViews);
}
