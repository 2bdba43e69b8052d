package com.zalrezo.gundam.tools.preparadata.bean;

/**
 * What a page offers to share: a link with its title, text and logo.
 */
public class AppShareInfo {
    public String Url;
    public String Content;
    public String Logo;
    public String Title;
}
