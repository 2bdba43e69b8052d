/*
 * Pairs the course screen with its presenter. The presenter fetches the whole strategy list and
 * hands it to updateView, and the view also reports success, empty and error states through
 * ILoadingState.
 */
package com.zalrezo.gundam.fengwo.index.contract;

import com.zalrezo.gundam.fengwo.pxkj.base.IBasePresenter;
import com.zalrezo.gundam.fengwo.pxkj.base.IBaseView;
import com.zalrezo.gundam.fengwo.pxkj.base.ILoadingState;
import com.zalrezo.gundam.fengwo.pxkj.bean.StrategyInfo;

import java.util.List;

/**
 * Contract of the course (strategy) list.
 */
public interface IcourseActivityContract {

    interface IcourseActivityView extends IBaseView<IcourseActivityPresenter>, ILoadingState {

        void updateView(List<StrategyInfo> datas);
    }

    interface IcourseActivityPresenter extends IBasePresenter {

        /**
         * Loads the whole strategy list.
         */
        void loadData();
    }
}
