package com.zalrezo.gundam.fengwo.pxkj.ui.contract;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

/**
 * The no-root view with its strategy list, and its presenter.
 */
public interface FreeRootViewContract {

    interface IFreeRootViewView {
        void setPresenter(IFreeRootViewPresenter presenter);

        Context getCurrentContext();

        void close();

        RecyclerView getStrategyRecycler();

        void showLoading();

        void hideLoading();

        void showErr();

        void showEmpty();

        void showSuccess();

        void showComplete();
    }

    interface IFreeRootViewPresenter {
        /** Loads the strategy list. */
        void start();
    }
}
