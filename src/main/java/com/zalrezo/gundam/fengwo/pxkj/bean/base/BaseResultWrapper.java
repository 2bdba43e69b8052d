package com.zalrezo.gundam.fengwo.pxkj.bean.base;

/**
 * Answer of the pxkj services: code 1 is success, data the payload.
 */
public class BaseResultWrapper<T> {
    public int code;
    public T data;
}
