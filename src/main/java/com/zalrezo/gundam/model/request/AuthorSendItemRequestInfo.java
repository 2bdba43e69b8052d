package com.zalrezo.gundam.model.request;

/** A picture of a post, encoded as a string. */
public class AuthorSendItemRequestInfo {
    private String ImgContent;

    public void setImgContent(String imgContent) {
        this.ImgContent = imgContent;
    }
}
