package com.zalrezo.gundam.model;

/**
 * One hot search word.
 */
public class HotWorldResultInfo {
    public String HotWord;
}
