package com.zalrezo.gundam.model;

import java.io.Serializable;

/** A topic page of the web: its title and address. */
public class TopicsInfo implements Serializable {
    private String STitle;
    private String Url;

    public String getSTitle() {
        return STitle;
    }

    public String getUrl() {
        return Url;
    }
}
