/*
 * Loads the list of beautification topics, turns each into one pager page, and opens a share popup
 * for the current page. start creates the model, requestData asks it for the list, and the
 * listener below passes a non-empty result to updateView. updateView builds the pages and adapter
 * once and preselects the topic named in the launching intent. That position, or one set later
 * through setCurrentPosition, is what onSkipShareEvent uses to find the page whose share info it
 * shows.
 */
package com.zalrezo.gundam.fengwo.index.presenter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.index.bean.BeautityTopicInfo;
import com.zalrezo.gundam.fengwo.index.contract.IBeautityListActivity;
import com.zalrezo.gundam.fengwo.index.model.BeautityListActivityModel;
import com.zalrezo.gundam.fengwo.index.ui.adapter.BeautityListPagerAdapter;
import com.zalrezo.gundam.fengwo.index.ui.view.BeautityPagerItemView;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.ShareItemInfo;
import com.zalrezo.gundam.tools.collectdata.CollectDataManager;
import com.zalrezo.gundam.tools.preparadata.bean.AppShareInfo;
import com.zalrezo.gundam.view.dialog.SharePopupCenterWindow;
import com.zalrezo.util.ToastUtil;
import com.beltato.core.basecontent.http.inf.IUIDataListener;

import java.util.ArrayList;
import java.util.List;

public class BeautityListActivityPresenter implements IBeautityListActivity.IBeautityListActivityPresenter {

    private IBeautityListActivity.IBeautityListActivityView iView;

    private BeautityListActivityModel model;

    private List<View> mListViews = new ArrayList<View>();

    private List<BeautityTopicInfo> beautityTopicInfos = new ArrayList<BeautityTopicInfo>();

    private BeautityListPagerAdapter pagerAdapter;
    private int currentPostion = -1;

    public BeautityListActivityPresenter(IBeautityListActivity.IBeautityListActivityView iView) {
        this.iView = iView;
        this.iView.setPresenter(this);
    }

    /**
     * A response counts as success only with code 1 and a non-empty list. A null wrapper, another
     * code, null data or an empty list all show the empty state, and a network failure shows the
     * error state.
     */
    private IUIDataListener iuiDataListener = new IUIDataListener() {
        @Override
        public void uiDataSuccess(Object object) {
            ResultWrapper<List<BeautityTopicInfo>> resultWrapper = (ResultWrapper<List<BeautityTopicInfo>>) object;
            if (resultWrapper != null && resultWrapper.getCode() == 1 && resultWrapper.getData() != null) {
                List<BeautityTopicInfo> beautityTopicInfos = resultWrapper.getData();
                if (beautityTopicInfos != null && !beautityTopicInfos.isEmpty()) {
                    iView.showSuccess();
                    updateView(beautityTopicInfos);

                } else {
                    iView.showEmpty();
                }
            } else {
                iView.showEmpty();
            }
        }

        @Override
        public void uiDataError(VolleyError error) {
            iView.showErr();
        }
    };

    /**
     * The list is copied into the field the adapter holds, so a later response replaces the
     * adapter's data, but the pages and the adapter are built only on the first call.
     */
    private void updateView(List<BeautityTopicInfo> beautityTopicInfos) {
        this.beautityTopicInfos.clear();
        this.beautityTopicInfos.addAll(beautityTopicInfos);

        if (pagerAdapter == null) {
            // Example: with topicID 42 in the intent and topic IDs 10, 42, 7, position 1 is
            // selected. The loop does not stop on a match, so with duplicate IDs the last matching
            // topic wins.
            long topicID = iView.getCurrentIntent().getLongExtra("topicID", -1);
            for (int i = 0; i < beautityTopicInfos.size(); i++) {
                BeautityTopicInfo beautityTopicInfo = beautityTopicInfos.get(i);
                BeautityPagerItemView beautityPagerItemView = new BeautityPagerItemView(iView.getCurrentContext(), beautityTopicInfo.TopicID);
                mListViews.add(beautityPagerItemView);

                if (topicID == beautityTopicInfo.TopicID) {
                    this.currentPostion = i;
                }
            }

            pagerAdapter = new BeautityListPagerAdapter(mListViews, this.beautityTopicInfos);
            iView.getViewPager().setAdapter(pagerAdapter);
            // Without a match nothing is selected, and currentPostion stays -1 until
            // setCurrentPosition changes it.
            if (currentPostion != -1) {
                iView.setSelectPosition(currentPostion);
            }
        }
    }

    @Override
    public void start() {
        // requestData and destory both use this model, so start has to run before either of them.
        model = new BeautityListActivityModel();
    }

    @Override
    public void destory() {
        model.destory();
    }

    @Override
    public void requestData() {
        model.loadData(iuiDataListener);
    }

    @Override
    public void onSkipShareEvent() {
        try {
            // While currentPostion is still -1, this lookup throws and the catch below shows the
            // generic toast instead of a popup; a context that is not an Activity ends the same
            // way.
            BeautityPagerItemView beautityPagerItemView = (BeautityPagerItemView) mListViews.get(currentPostion);
            AppShareInfo appShareInfo = beautityPagerItemView.getAppShareInfo();
            // The share info comes from that page's own presenter and stays null until its skin
            // list has loaded, which leads to the toast in the else branch.
            if (appShareInfo != null) {
                CollectDataManager.getInstance().onEvent(BaseApplication.getInstance(), "游戏美化-分享", "游戏美化-分享", "1138");
                Activity activity = (Activity) iView.getCurrentContext();

                ShareItemInfo shareItemInfo = new ShareItemInfo(appShareInfo.Url,
                        appShareInfo.Content,
                        appShareInfo.Logo,
                        appShareInfo.Title, 2L);
                SharePopupCenterWindow shareBoard = new SharePopupCenterWindow(activity, shareItemInfo);
                shareBoard.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            } else {
                ToastUtil.showToast(BaseApplication.getInstance(), "当前不支持分享 - 1");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(BaseApplication.getInstance(), "当前不支持分享");
        }
    }

    @Override
    public void setCurrentPosition(int postion) {
        this.currentPostion = postion;
    }
}
