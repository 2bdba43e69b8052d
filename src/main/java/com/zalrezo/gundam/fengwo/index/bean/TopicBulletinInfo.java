package com.zalrezo.gundam.fengwo.index.bean;

import java.io.Serializable;

/** A game topic's notice, shown before its script runs, with the command a click runs. */
public class TopicBulletinInfo implements Serializable {
    public long ID;
    public long TopicID;
    public String BulletinTitle;
    public String BulletinImg;
    public String ExecCommand;
    public String ExecArgs;
}
