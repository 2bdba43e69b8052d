package com.zalrezo.gundam.tools.preparadata;

import com.zalrezo.gundam.tools.preparadata.bean.HomeShortcuts;

import java.util.List;

/**
 * The data loaded ahead for the main and search screens: the bottom bar's entries (null until
 * loaded), whether the search bar is hidden and the search box's hint.
 */
public class PreparaLoadManager {
    private static final String DEFAULT_SEARCH_HINT = "搜索游戏或脚本";
    private static PreparaLoadManager instance;

    private List<HomeShortcuts> mBottomTabInfos;
    private boolean mSearchBarIsHide;
    private String mSearchHint;

    public static synchronized PreparaLoadManager getInstance() {
        if (instance == null) {
            instance = new PreparaLoadManager();
        }
        return instance;
    }

    public List<HomeShortcuts> getBottomTabInfos() {
        return mBottomTabInfos;
    }

    public boolean getSearchBarIsHide() {
        return mSearchBarIsHide;
    }

    public String getSearchHint() {
        return mSearchHint == null || mSearchHint.length() == 0 ? DEFAULT_SEARCH_HINT : mSearchHint;
    }
}
