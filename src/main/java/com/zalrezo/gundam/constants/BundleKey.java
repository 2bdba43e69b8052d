package com.zalrezo.gundam.constants;

/** Names of the extras screens pass each other. */
public class BundleKey {
    /** The address a web page screen opens (SimpleWebViewActivity reads "url"). */
    public static final String WEB_VIEW_URL = "url";
}
