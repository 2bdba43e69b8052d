/*
 * Contract for one page of the beauty ViewPager. The view supplies its Context and RecyclerView
 * and shows loading state, and the presenter loads that page's data through requestData. Both
 * sides expose getAppShareInfo, so share info can be read from either the view or its presenter.
 */
package com.zalrezo.gundam.fengwo.index.contract;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.zalrezo.gundam.fengwo.pxkj.base.IBasePresenter;
import com.zalrezo.gundam.fengwo.pxkj.base.IBaseView;
import com.zalrezo.gundam.fengwo.pxkj.base.ILoadingState;
import com.zalrezo.gundam.tools.preparadata.bean.AppShareInfo;

public interface IBeautityPagerItemView {

    interface IBeautitiyPagerItemView extends IBaseView<IBeautitiyPagerItemViewPresenter>, ILoadingState {

        /**
         * 获取上下文
         *
         * @return
         */
        Context getCurrentContext();

        /**
         * 获取RecyclerView
         *
         * @return
         */
        RecyclerView getRecyclerView();

        /**
         * 获取分享的实体
         *
         * @return
         */
        AppShareInfo getAppShareInfo();
    }

    interface IBeautitiyPagerItemViewPresenter extends IBasePresenter {
        AppShareInfo getAppShareInfo();

        void requestData();
    }
}
