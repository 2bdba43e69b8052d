package com.zalrezo.gundam.fengwo.index.contract;

import com.zalrezo.gundam.fengwo.index.bean.TopicBulletinInfo;
import com.zalrezo.gundam.fengwo.pxkj.base.IBasePresenter;
import com.zalrezo.gundam.fengwo.pxkj.base.IBaseView;
import com.zalrezo.gundam.fengwo.pxkj.base.ILoadingState;

/**
 * Contract of the topic run-notice dialog and the presenter that loads the topic's bulletin.
 */
public interface ITopicRunNoticeDialogContract {

    interface ITopicRunNoticeDialogView extends IBaseView<ITopicRunNoticeDialogPresenter>, ILoadingState {

        /**
         * Shows the loaded bulletin.
         */
        void update(TopicBulletinInfo topicBulletinInfo);
    }

    interface ITopicRunNoticeDialogPresenter extends IBasePresenter {

        /**
         * Loads the bulletin of the given topic.
         */
        void load(long topicId);
    }
}
