package com.zalrezo.gundam.fengwo.pxkj.base;

/**
 * Presenter side of a view/presenter pair: started once the view is ready, released with it.
 */
public interface IBasePresenter {

    void start();

    void destory();
}
