/*
 * Stand-in for the lcardy payment SDK (com.lcardy.pay), which is not on Maven Central: only the
 * names of its pay channels, which the app compares a bank code against. Billing stand-in: it
 * takes no payment.
 */
package com.lcardy.pay;

public class MainApplication {

    public static final String PAY_WX_BACODE_APP = "wxapp";
    public static final String PAY_WX_APP = "WX_APP";
    public static final String PAY_ZFB_BACODE_APP = "zfbapp";
    public static final String PAY_ZFB_APP = "ZFB_APP";
}
