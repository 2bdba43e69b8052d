/*
 * Contract pairing the beauty list screen's view with its presenter. The view gives the presenter
 * its Context, launch Intent and ViewPager, and shows loading state. The presenter requests data,
 * tracks the page the ViewPager has scrolled to and handles a share action. It moves the view's
 * pager through setSelectPosition.
 */
package com.zalrezo.gundam.fengwo.index.contract;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.zalrezo.gundam.fengwo.pxkj.base.IBasePresenter;
import com.zalrezo.gundam.fengwo.pxkj.base.IBaseView;
import com.zalrezo.gundam.fengwo.pxkj.base.ILoadingState;

public interface IBeautityListActivity {

    interface IBeautityListActivityView extends IBaseView<IBeautityListActivityPresenter>, ILoadingState {

        /**
         * 获取上下文
         *
         * @return
         */
        Context getCurrentContext();

        /**
         * 获取Intent
         *
         * @return
         */
        Intent getCurrentIntent();

        /**
         * 获取ViewPager
         *
         * @return
         */
        ViewPager getViewPager();

        /**
         * 设置页卡的位置
         *
         * @param position
         */
        void setSelectPosition(int position);
    }

    interface IBeautityListActivityPresenter extends IBasePresenter {

        /**
         * 请求数据
         */
        void requestData();

        /**
         * 设置当前滑动的位置
         *
         * @param currentPosition
         */
        void setCurrentPosition(int currentPosition);

        /**
         * Entry point for the share action; it takes no arguments, so the presenter works from its
         * own state.
         */
        void onSkipShareEvent();
    }
}
