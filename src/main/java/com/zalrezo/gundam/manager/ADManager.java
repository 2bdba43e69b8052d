package com.zalrezo.gundam.manager;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.android.volley.VolleyError;
import com.beltato.core.basecontent.http.inf.IAnalysisJson;
import com.beltato.core.basecontent.http.inf.IUIDataListener;
import com.google.gson.reflect.TypeToken;
import com.zalrezo.gundam.fengwo.bean.SearchTopInfo;
import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.model.AdResultInfoItem;
import com.zalrezo.gundam.model.AppAdInfo;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.request.BaseRequestInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpConstants;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.view.dialog.IndexADpopwinInBottom;
import com.zalrezo.gundam.view.dialog.IndexADpopwinInRight;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The app's ads. They are fetched once, when the manager is first used; their arrival is posted
 * as Event.AdUpdate and told to the registered callbacks (showNewAd, then the pop-ups that show).
 * init chooses the page and form (AdTypeEnum values) whose pop-up the next show* call puts up:
 * the bottom one and the right one of the main screen, and the bottom one of a topic page.
 */
public class ADManager {
    private static ADManager instance;

    private AppAdInfo mAds;
    private int mPage;
    private int mType;
    private IndexADpopwinInBottom mBottomWin;
    private IndexADpopwinInRight mRightWin;
    private IndexADpopwinInBottom mTopicWin;
    private long mTopicId;
    private AdRefreshSuccess mAdRefreshSuccess;
    private AdRefreshSuccess mAdRefreshSuccess2;

    /** Told when the ads are refreshed: the main screen (first) and the topic page (second). */
    public interface AdRefreshSuccess {
        void showNewAd();

        void showRigAd(IndexADpopwinInRight indexADpopwinInRight, int currentCardType);

        void showBotAd(IndexADpopwinInBottom indexADpopwinInBottom, int currentCardType);
    }

    public static synchronized ADManager getInstance() {
        if (instance == null) {
            instance = new ADManager();
            instance.loadAds();
        }
        return instance;
    }

    private void loadAds() {
        new ActivityHttpHelper(new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object model) {
                ResultWrapper<AppAdInfo> result = (ResultWrapper<AppAdInfo>) model;
                if (result != null && result.getCode() == 1 && result.getData() != null) {
                    mAds = result.getData();
                    EventBus.getDefault().post(new Event.AdUpdate());
                    refreshed(mAdRefreshSuccess, mBottomWin);
                    refreshed(mAdRefreshSuccess2, mTopicWin);
                }
            }

            @Override
            public void uiDataError(VolleyError error) {
            }
        }, new IAnalysisJson() {
            @Override
            public Object getData(String json) {
                return HttpUtil.dataSwitch(json, new TypeToken<ResultWrapper<AppAdInfo>>() {
                });
            }
        }).sendGetRequest(null, HttpConstants.API_NEW_AD + new BaseRequestInfo().toPrames(),
                MyValues.getInstance().TIME_OUT);
    }

    private void refreshed(AdRefreshSuccess callback, IndexADpopwinInBottom bottom) {
        if (callback == null) {
            return;
        }
        callback.showNewAd();
        if (bottom != null) {
            callback.showBotAd(bottom, mPage);
        }
        if (callback == mAdRefreshSuccess && mRightWin != null) {
            callback.showRigAd(mRightWin, mPage);
        }
    }

    /** Chooses the page and form of the pop-up that the next show call puts up. */
    public void init(int page, int type) {
        mPage = page;
        mType = type;
    }

    /** The pop-up ad of the page and form chosen by init that the user has not closed, or null. */
    private AdResultInfoItem chosenAd() {
        if (mAds == null || mAds.getRdata() == null) {
            return null;
        }
        for (AdResultInfoItem item : mAds.getRdata()) {
            if (item.getAdPage() == mPage && item.getAdType() == mType && item.getIsHidd() != 1) {
                return item;
            }
        }
        return null;
    }

    /** Puts the chosen ad up at the bottom of parent, unless one shows there already. */
    public void showADPWinBottom(View parent, Activity activity) {
        AdResultInfoItem item = chosenAd();
        if (item == null || activity.isFinishing() || (mBottomWin != null && mBottomWin.isShowing())) {
            return;
        }
        mBottomWin = new IndexADpopwinInBottom(activity, item);
        mBottomWin.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /** Puts the chosen ad up at the right edge of parent, unless one shows there already. */
    public void showADPWinRight(View parent, Activity activity) {
        AdResultInfoItem item = chosenAd();
        if (item == null || activity.isFinishing() || (mRightWin != null && mRightWin.isShowing())) {
            return;
        }
        mRightWin = new IndexADpopwinInRight(activity, item);
        mRightWin.showAtLocation(parent, Gravity.END | Gravity.CENTER_VERTICAL, 0, 0);
    }

    /**
     * Puts item up at the bottom of a topic page (twId: the topic), unless the user closed it or
     * it shows already for that topic.
     */
    public void showADPWinBottomTopic(View parent, Activity activity, AdResultInfoItem item, long twId) {
        if (item == null || item.getIsHidd() == 1 || activity.isFinishing()
                || (mTopicWin != null && mTopicWin.isShowing() && mTopicId == twId)) {
            return;
        }
        hiddenADPWinBottomTopic();
        mTopicId = twId;
        mTopicWin = new IndexADpopwinInBottom(activity, item);
        mTopicWin.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void hiddenADPWinBottom() {
        hide(mBottomWin);
    }

    public void hiddenADPWinRight() {
        hide(mRightWin);
    }

    public void hiddenADPWinBottomTopic() {
        hide(mTopicWin);
    }

    /** Back on the main screen: hides the pop-up that a topic page (its child) left up. */
    public void hideChildToFatherPopWin() {
        hiddenADPWinBottomTopic();
    }

    private static void hide(PopupWindow window) {
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
    }

    public AdRefreshSuccess getAdRefreshSuccess() {
        return mAdRefreshSuccess;
    }

    public void setAdRefreshSuccess(AdRefreshSuccess adRefreshSuccess) {
        mAdRefreshSuccess = adRefreshSuccess;
    }

    public void removeAdRefreshSuccess() {
        mAdRefreshSuccess = null;
    }

    public void setAdRefreshSuccess2(AdRefreshSuccess adRefreshSuccess) {
        mAdRefreshSuccess2 = adRefreshSuccess;
    }

    public void removeAdRefreshSuccess2() {
        mAdRefreshSuccess2 = null;
    }

    /** The text ads of the home header, or null before the ads arrive. */
    public List<SearchTopInfo> getTilleAd() {
        return mAds == null ? null : mAds.TitleAd;
    }

    /** The picture ad of the home header, or null. */
    public SearchTopInfo getindexeAd() {
        return mAds == null ? null : first(mAds.IndexAd);
    }

    /** The ad shown before the first script run from the cracked-games list, or null. */
    public SearchTopInfo getCrackGamesAd() {
        return mAds == null ? null : first(mAds.CrackGamesAd);
    }

    /** The ads among the cracked games' list, or null. */
    public List<SearchTopInfo> getCarckGamemGameListAD() {
        return mAds == null ? null : mAds.CrackGamesListAd;
    }

    /** The banner ads of the cracked games' index page, or null. */
    public List<SearchTopInfo> getCarckGamemIndextPage() {
        return mAds == null ? null : mAds.CrackGamesIndexAd;
    }

    private static SearchTopInfo first(List<SearchTopInfo> list) {
        return list == null || list.isEmpty() ? null : list.get(0);
    }
}
