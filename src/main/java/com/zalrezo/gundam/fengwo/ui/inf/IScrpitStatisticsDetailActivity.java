package com.zalrezo.gundam.fengwo.ui.inf;

import com.zalrezo.gundam.wight.base.ui.inf.IRecyclerLoadView;

/**
 * The script statistics list with an Android and an iOS tab.
 */
public interface IScrpitStatisticsDetailActivity extends IRecyclerLoadView {
    /** true selects the Android tab, false the iOS tab. */
    void changeTab(boolean android);
}
