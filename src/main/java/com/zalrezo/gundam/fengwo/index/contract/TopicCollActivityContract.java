package com.zalrezo.gundam.fengwo.index.contract;

import android.content.Context;
import android.content.Intent;

import com.zalrezo.gundam.fengwo.pxkj.base.IBasePresenter;
import com.zalrezo.gundam.fengwo.pxkj.base.IBaseView;
import com.zalrezo.gundam.fengwo.pxkj.base.ILoadingState;
import com.zalrezo.gundam.model.TopicInfo;

import java.util.List;

/**
 * Contract of the topic collection screen: a header and two tabs of topics.
 */
public interface TopicCollActivityContract {

    interface ITopicCollActivityView extends IBaseView<ITopicCollActivityPresenter>, ILoadingState {

        void setTitleText(String title);

        void setImageViewBg(String url);

        void setDesText(String des);

        void setFirstText(String title);

        void setSecondText(String title);

        /**
         * Shows or hides the tab selector (a View visibility).
         */
        void setSelectLayoutVisible(int visible);

        /**
         * Turns swiping between the two tabs on or off.
         */
        void setHorizontalScroll(boolean isScroll);

        void setFirstListData(List<TopicInfo> mTopicInfoList, String... leftItemText);

        void setSecondListData(List<TopicInfo> mTopicInfoList, String... leftItemText);

        Context getCurrentContext();

        Intent getCurrentIntent();
    }

    interface ITopicCollActivityPresenter extends IBasePresenter {

        /**
         * Loads the collection named by the intent's "topicID" extra.
         */
        void initData();
    }
}
