package com.zalrezo.gundam.fengwo.pxkj.core.inf;

/**
 * Answer of a load done in the background, given on the main thread.
 */
public interface Callback<T> {

    void callback(T t);

    void callbackFaild();
}
