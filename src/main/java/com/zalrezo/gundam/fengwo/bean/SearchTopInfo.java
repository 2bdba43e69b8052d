package com.zalrezo.gundam.fengwo.bean;

import java.io.Serializable;

/**
 * An ad or tip of the home and search pages: its texts and picture, and the command (with its
 * arguments) that a click runs.
 */
public class SearchTopInfo implements Serializable {
    public long Id;
    public String Title;
    public String SubTitle;
    public String AdName;
    public String ImgUrl;
    public String ExecCommand;
    public String ExecArgs;
    /** Who sees it: 1 everyone, 2 VIP users, 3 users without VIP. */
    public int UserType;
}
