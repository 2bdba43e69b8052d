package com.zalrezo.gundam.model;

import com.zalrezo.gundam.fengwo.bean.SearchTopInfo;

import java.util.List;

/**
 * The app's ads, as the ad list request answers them: the pop-up ads of the pages (Rdata, each
 * with its page and form), and the ads of the home header and the cracked-games pages.
 */
public class AppAdInfo extends AdResultInfo {
    /** The text ads of the home header. */
    public List<SearchTopInfo> TitleAd;
    /** The picture ad of the home header (the first one counts). */
    public List<SearchTopInfo> IndexAd;
    /** The ad shown before the first script run from the cracked-games list (the first counts). */
    public List<SearchTopInfo> CrackGamesAd;
    /** The ads among the cracked games' list. */
    public List<SearchTopInfo> CrackGamesListAd;
    /** The banner ads of the cracked games' index page. */
    public List<SearchTopInfo> CrackGamesIndexAd;
}
