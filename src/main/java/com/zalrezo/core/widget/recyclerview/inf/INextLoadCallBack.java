package com.zalrezo.core.widget.recyclerview.inf;

/** Asked for the next page when a list is scrolled near its end. */
public interface INextLoadCallBack {
    void loadNextPage();
}
