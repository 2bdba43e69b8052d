package com.zalrezo.core.widget.load.inf;

/** A view that shows the state of a load: under way, failed, empty or done. */
public interface ILoadViewState {
    void onLoadStart();

    void onLoadFailed();

    void onLoadEmpty();

    void onLoadSuccess();
}
