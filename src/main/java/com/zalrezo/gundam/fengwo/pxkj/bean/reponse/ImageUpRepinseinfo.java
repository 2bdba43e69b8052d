package com.zalrezo.gundam.fengwo.pxkj.bean.reponse;

/**
 * Answer of an image upload: where the image now is.
 */
public class ImageUpRepinseinfo {
    public String url;
}
