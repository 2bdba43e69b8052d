package com.zalrezo.gundam.fengwoscript.bean.respone.result;

/**
 * Answer whose payload is under "data".
 */
public class ResultRdataWrapper<T> {
    public int code;
    public String msg;
    public T data;
}
