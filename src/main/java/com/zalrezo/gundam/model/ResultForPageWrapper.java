package com.zalrezo.gundam.model;

/** The envelope of a paged answer: Code 1 is success, Msg a message, Data the page. */
public class ResultForPageWrapper<T> {
    private Integer Code;
    private String Msg;
    private ResultForPageWrapperInfo<T> Data;

    public Integer getCode() {
        return Code;
    }

    public String getMsg() {
        return Msg;
    }

    public ResultForPageWrapperInfo<T> getData() {
        return Data;
    }
}
