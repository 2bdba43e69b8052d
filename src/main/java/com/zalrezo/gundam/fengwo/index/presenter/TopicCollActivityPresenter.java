/*
 * Loads one topic collection, chosen by the topic ID in the screen's intent, and spreads it over
 * the view. The header texts and image are set first, then the first tab's list, and the second
 * tab only when it has topics. Each list that is shown is also passed to
 * AuxiliaryManager.addTopicInfos. start creates the model, so it must come before initData and
 * destory.
 */
package com.zalrezo.gundam.fengwo.index.presenter;

import android.view.View;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.fengwo.index.bean.TopicCollInfo;
import com.zalrezo.gundam.fengwo.index.contract.TopicCollActivityContract;
import com.zalrezo.gundam.fengwo.index.model.TopicCollModel;
import com.zalrezo.gundam.manager.AuxiliaryManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.beltato.core.basecontent.http.inf.IUIDataListener;

/**
 * Loads a topic collection and fills the header and the two tabs of its screen.
 */
public class TopicCollActivityPresenter implements TopicCollActivityContract.ITopicCollActivityPresenter {

    private TopicCollActivityContract.ITopicCollActivityView iView;

    private TopicCollModel model;

    public TopicCollActivityPresenter(TopicCollActivityContract.ITopicCollActivityView iView) {
        this.iView = iView;
        this.iView.setPresenter(this);
    }

    private IUIDataListener iuiDataListener = new IUIDataListener() {
        @Override
        public void uiDataSuccess(Object object) {
            ResultWrapper<TopicCollInfo> result = (ResultWrapper<TopicCollInfo>) object;
            // A null wrapper, a code other than 1 or missing data shows the empty state and
            // returns before any view setter runs.
            if (result == null || result.getCode() != 1 || result.getData() == null) {
                iView.showEmpty();
                return;
            }
            iView.showSuccess();
            TopicCollInfo info = result.getData();
            iView.setTitleText(info.Title);
            iView.setImageViewBg(info.ImgUrl);
            iView.setDesText(info.Des);
            iView.setFirstText(info.FirstTitle);
            AuxiliaryManager.getInstance().addTopicInfos(info.FirstList);
            iView.setFirstListData(info.FirstList, info.FirstTips);
            // A collection with one tab hides the selector and keeps the pager on that tab.
            if (info.SecondList == null || info.SecondList.isEmpty()) {
                iView.setSelectLayoutVisible(View.GONE);
                iView.setHorizontalScroll(false);
            } else {
                iView.setSelectLayoutVisible(View.VISIBLE);
                iView.setHorizontalScroll(true);
                // The second title and list are set only in this branch, so a one-tab collection
                // never sends second-tab data to the view.
                iView.setSecondText(info.SecondTitle);
                AuxiliaryManager.getInstance().addTopicInfos(info.SecondList);
                iView.setSecondListData(info.SecondList, info.SecondTips);
            }
        }

        @Override
        public void uiDataError(VolleyError error) {
            iView.showErr();
        }
    };

    @Override
    public void start() {
        model = new TopicCollModel();
    }

    @Override
    public void destory() {
        // Requires start to have run, since model stays null until then.
        model.destory();
    }

    @Override
    public void initData() {
        // When the intent has no "topicID" extra, -1 is sent to the model.
        model.loadData(iuiDataListener, iView.getCurrentIntent().getLongExtra("topicID", -1));
    }
}
