/*
 * Stand-in for com.zalrezo.cjfileencrypt.FileEncryptJni, a native library that decodes the
 * app's hidden script files. It decodes nothing: the bytes come back unchanged.
 */
package com.zalrezo.cjfileencrypt;

import android.content.Context;

public class FileEncryptJni {
    private static final FileEncryptJni INSTANCE = new FileEncryptJni();

    public static FileEncryptJni getInstance() {
        return INSTANCE;
    }

    public byte[] FileDecode(byte[] content, byte[] iv, byte[] key, Context context) {
        return content;
    }
}
