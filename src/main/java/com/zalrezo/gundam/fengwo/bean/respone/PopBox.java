package com.zalrezo.gundam.fengwo.bean.respone;

/**
 * The confirmation box that the server asks the app to show before an operation goes on.
 */
public class PopBox {
    public String Title;
    public String Content;
}
