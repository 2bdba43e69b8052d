package com.beltato.core.basecontent.helper;

/**
 * The steps that a screen runs to build itself: initDataBeforView before its layout is set,
 * the others, in this order, once it is.
 */
public interface BaseHelper {
    void initDataBeforView();

    void initActionBar();

    void initView();

    void initData();

    void initListener();
}
