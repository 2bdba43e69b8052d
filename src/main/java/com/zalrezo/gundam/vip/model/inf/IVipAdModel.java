package com.zalrezo.gundam.vip.model.inf;

/** What an ad does when it is clicked. */
public interface IVipAdModel {
    /** Opens the url outside the app, in the browser. */
    void outsideTheChain(String url) throws Exception;
}
