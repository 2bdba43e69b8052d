package com.zalrezo.gundam.model;

import java.io.Serializable;

/** Where a paged answer stands: this page, the next one, whether it is the last. */
public class PageInfo implements Serializable {
    private int CurrentPage;
    private int NextPageIndex;
    /** 1 on the last page. */
    private int IsLastPage;
    /** The number of items in all pages. */
    private int DataCount;

    public int getCurrentPage() {
        return CurrentPage;
    }

    public int getNextPageIndex() {
        return NextPageIndex;
    }

    public int getIsLastPage() {
        return IsLastPage;
    }

    public int getDataCount() {
        return DataCount;
    }
}
