package com.zalrezo.gundam.model;

/**
 * A screenshot of an account protection application: a new one carries its image (Base64) and
 * id 0, one sent before carries its attachment id and no image.
 */
public class ImageInfo {
    public long UserGameAccountInsureAttaId;
    public String ScreenshotBase64Str;
}
