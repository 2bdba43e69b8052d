package com.zalrezo.gundam.model;

import java.io.Serializable;

/** The skins of a game topic. */
public class BeautityInfo implements Serializable {
    public int SkinCount;
    public String BeautifyIco;
}
