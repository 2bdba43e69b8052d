package com.zalrezo.gundam.fengwo.pxkj.base;

/**
 * Load states a presenter reports to its view.
 */
public interface ILoadingState {

    void showLoading();

    void hideLoading();

    void showErr();

    void showEmpty();

    void showSuccess();

    void showComplete();
}
