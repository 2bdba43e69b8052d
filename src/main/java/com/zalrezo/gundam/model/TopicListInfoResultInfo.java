/*
 * Describes a game apk that can be downloaded: where to fetch it, its package and name, and the
 * app-store and author-share ids it came with. The three strings can be read and written, while
 * both ids can only be set in this class.
 */
package com.zalrezo.gundam.model;

import java.io.Serializable;

/** A game's apk that can be downloaded: where from, its package and name, and what shared it. */
public class TopicListInfoResultInfo implements Serializable {
    private String DownPath;
    private String PackName;
    private String Name;
    private long AppStoreId;
    private long AuthorShareGameID;

    public String getDownPath() {
        return DownPath;
    }

    public void setDownPath(String downPath) {
        this.DownPath = downPath;
    }

    public String getPackName() {
        return PackName;
    }

    public void setPackName(String packName) {
        this.PackName = packName;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public void setAppStoreId(long appStoreId) {
        this.AppStoreId = appStoreId;
    }

    public void setAuthorShareGameID(long authorShareGameID) {
        this.AuthorShareGameID = authorShareGameID;
    }
}
