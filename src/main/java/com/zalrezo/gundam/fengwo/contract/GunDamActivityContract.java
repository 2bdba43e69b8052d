package com.zalrezo.gundam.fengwo.contract;

import android.content.Context;

import com.zalrezo.gundam.tools.preparadata.bean.HomeShortcuts;

import java.util.List;

/** The main screen and its presenter. */
public interface GunDamActivityContract {

    interface IView {
        /** Shows the bottom tabs that the data names. */
        void setBottomTabsData(List<HomeShortcuts> homeShortcuts);

        Context getCurrentContext();
    }
}
