/*
 * Holds a post's values through setters alone; nothing in the class reads them back. Unlike the
 * BaseRequestInfo subclasses, it carries no channel and builds no parameters of its own.
 */
package com.zalrezo.gundam.model.request;

import java.util.List;

/** A post by a game's author: its text and pictures, whether it is pinned, and the watermark. */
public class AuthorSendRequestInfo {
    private long AuthorID;
    private long UserTouchTime;
    private long AuthorShareGameID;
    private String TwitterContent;
    private int IsTop;
    private int Watermark;
    private List<AuthorSendItemRequestInfo> ImgList;

    public void setAuthorID(long authorID) {
        this.AuthorID = authorID;
    }

    public void setUserTouchTime(long userTouchTime) {
        this.UserTouchTime = userTouchTime;
    }

    public void setAuthorShareGameID(long authorShareGameID) {
        this.AuthorShareGameID = authorShareGameID;
    }

    public void setTwitterContent(String twitterContent) {
        this.TwitterContent = twitterContent;
    }

    public void setIsTop(int isTop) {
        this.IsTop = isTop;
    }

    public void setWatermark(int watermark) {
        this.Watermark = watermark;
    }

    /**
     * The list is stored as passed, so later changes the caller makes to it show in this request.
     */
    public void setImgList(List<AuthorSendItemRequestInfo> imgList) {
        this.ImgList = imgList;
    }
}
