/*
 * Hashes a string's UTF-8 bytes with MD5 and writes each of the 16 digest bytes as two hex digits.
 */
package com.zalrezo.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** MD5 digests. */
public class MD5Util {

    /** The MD5 of the string's UTF-8 bytes, as 32 lower-case hex digits. */
    public static String MD5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0 to 255, so -1 gives "ff" and 10 gives
                // "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms must provide MD5, so the checked exception is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
