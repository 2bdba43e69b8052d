package com.zalrezo.gundam.model;

import java.io.Serializable;

/** A game that its author may post about: its icon, name and size in MB. */
public class WriterCanSendGameListRestltItemInfo implements Serializable {
    private long AuthorShareGameID;
    private String GameName;
    private String ICOPath;
    private String GameSize;

    public long getAuthorShareGameID() {
        return AuthorShareGameID;
    }

    public String getGameName() {
        return GameName;
    }

    public String getICOPath() {
        return ICOPath;
    }

    public String getGameSize() {
        return GameSize;
    }
}
