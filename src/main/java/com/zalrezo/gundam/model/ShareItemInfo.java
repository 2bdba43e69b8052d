package com.zalrezo.gundam.model;

/**
 * One share: link, text, logo and title, and the kind of content shared.
 */
public class ShareItemInfo {
    public String url;
    public String content;
    public String logo;
    public String title;
    public long type;

    public ShareItemInfo(String url, String content, String logo, String title, long type) {
        this.url = url;
        this.content = content;
        this.logo = logo;
        this.title = title;
        this.type = type;
    }
}
