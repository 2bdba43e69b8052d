package com.zalrezo.gundam.fengwo.pxkj.bean;

import java.io.Serializable;

/**
 * A game as the virtual host runs it: the topic's id, name and icon, the packages that match it
 * and the package installed on this device.
 */
public class GameInfo implements Serializable {
    public long GameId;
    public String GameIco;
    public String GameName;
    public String MatchKey;
    public String Package;
    public String Weights;
    public String localGameName;
    public String localGamePackage;
}
