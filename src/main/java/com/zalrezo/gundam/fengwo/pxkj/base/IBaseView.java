package com.zalrezo.gundam.fengwo.pxkj.base;

/**
 * View side of a view/presenter pair; the presenter hands itself over through setPresenter.
 */
public interface IBaseView<T> {

    void setPresenter(T presenter);
}
