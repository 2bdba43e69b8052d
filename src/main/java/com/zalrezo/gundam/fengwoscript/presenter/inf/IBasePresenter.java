package com.zalrezo.gundam.fengwoscript.presenter.inf;

/** A presenter that subscribes to events while its view is shown. */
public interface IBasePresenter {
    void register();

    void unregister();
}
