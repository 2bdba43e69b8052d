package com.zalrezo.gundam.model;

/** One page of rows (Rdata) with where it stands among the pages. */
public class ResultForPageWrapperInfo<T> {
    private PageInfo Pages;
    private T Rdata;

    public PageInfo getPages() {
        return Pages;
    }

    public T getRdata() {
        return Rdata;
    }
}
