package com.zalrezo.gundam.fengwo.bean.respone;

/**
 * Answer of an on-hook operation (shot, begin, end).
 */
public class YGJOnHookResultInfo {
    public int IsPop;
    public PopBox PopBox;
}
