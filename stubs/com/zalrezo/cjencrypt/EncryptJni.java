/*
 * Stand-in for com.zalrezo.cjencrypt.EncryptJni, a native library that makes the key hiding the
 * app's scripts. It makes no working key: every call answers sixteen zero bytes as the
 * comma-separated list the caller reads (eight of key, eight of IV).
 */
package com.zalrezo.cjencrypt;

import android.content.Context;

public class EncryptJni {
    private static final EncryptJni INSTANCE = new EncryptJni();

    public static EncryptJni getInstance() {
        return INSTANCE;
    }

    public String Encrypt(CJEncrypt request, Context context) {
        return "0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0";
    }
}
