package com.zalrezo.gundam.tools.preparadata.bean;

/**
 * A tab of the main screen's bottom bar: what it opens (TargetType 6 home, 7 VIP, 9 the app
 * market) and the name it shows.
 */
public class HomeShortcuts {
    public int TargetType;
    public String Name;
}
