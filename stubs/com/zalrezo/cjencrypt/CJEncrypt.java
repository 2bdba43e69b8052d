/*
 * Stand-in for com.zalrezo.cjencrypt.CJEncrypt, the request object of a native library that
 * hides the app's scripts. It only holds what the caller sets; nothing here is a cipher.
 */
package com.zalrezo.cjencrypt;

public class CJEncrypt {
    private String source;
    private int cryptType;
    private int purpose;
    private int index;

    public void setSource(String source) {
        this.source = source;
    }

    public void setCryptType(int cryptType) {
        this.cryptType = cryptType;
    }

    public void setPurpose(int purpose) {
        this.purpose = purpose;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
