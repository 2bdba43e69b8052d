package com.zalrezo.gundam.fengwo.bean;

import java.io.Serializable;

/** A reserved game: its name and the page that opens for it. */
public class ReservationInfo implements Serializable {
    public String GameName;
    public String OpenUrl;
}
