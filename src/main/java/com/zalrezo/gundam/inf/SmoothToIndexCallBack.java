package com.zalrezo.gundam.inf;

/** A page that scrolls back to its top. */
public interface SmoothToIndexCallBack {
    void smoothScrollToIndex();
}
