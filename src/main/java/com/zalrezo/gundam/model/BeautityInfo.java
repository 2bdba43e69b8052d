package com.zalrezo.gundam.model;

import java.io.Serializable;

/** A topic's skin gallery. */
public class BeautityInfo implements Serializable {
    private String Name;

    public String getName() {
        return Name;
    }
}
