package com.zalrezo.gundam.utils;

import android.content.Context;
import android.util.Base64;

import com.zalrezo.cjencrypt.CJEncrypt;
import com.zalrezo.cjencrypt.EncryptJni;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES of the encrypted answers. The key and IV come from the native cipher library, as for the
 * script files (eight numbers of key, then eight of IV).
 */
public class DesUtils {

    /**
     * Decodes Base64 text that was DES/CBC encrypted, to UTF-8 text.
     */
    public String decode_new(String data, Context context) throws Exception {
        CJEncrypt cjEncrypt = new CJEncrypt();
        cjEncrypt.setCryptType(1);
        String[] parts = EncryptJni.getInstance().Encrypt(cjEncrypt, context).split(",");
        byte[] key = new byte[8];
        byte[] iv = new byte[8];
        for (int i = 0; i < 16 && i < parts.length; i++) {
            if (i < 8) {
                key[i] = (byte) Integer.parseInt(parts[i]);
            } else {
                iv[i - 8] = (byte) Integer.parseInt(parts[i]);
            }
        }
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE,
                SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)),
                new IvParameterSpec(iv));
        return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), "UTF-8");
    }
}
