package com.zalrezo.gundam.fengwo.pxkj.bean.request;

/**
 * Page request for the game strategy list.
 */
public class StrategyRequestInfo extends PXKJBaseRequestInfo {
    public int CurrentPage;
    public int PageSize;
}
