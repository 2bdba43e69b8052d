/*
 * Reads and writes typed settings in one private preferences file held by the application
 * instance, and restores a serialized object kept as Base64 text in any named preferences file.
 * Each setter applies its edit asynchronously, so a getter called right after sees the new value
 * in memory while the disk write may still be pending.
 */
package com.zalrezo.gundam.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.zalrezo.gundam.application.BaseApplication;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;

/** The app's settings, kept in one preferences file. */
public class SharepreferenceUtils {
    private static final String FILE = "fengwo_config";

    /**
     * Looked up on each call rather than cached; the platform hands back the same instance for the
     * same name, so every setter and getter shares one store.
     */
    private static SharedPreferences prefs() {
        return BaseApplication.getInstance().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void setSharePreferencesToBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static boolean getSharedPreferencesToBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void setSharePreferencesToInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static int getSharedPreferencesToInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void setSharedPreferencesToLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static long getSharedPreferencesToLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public static void setSharedPreferencesToString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static String getSharedPreferencesToString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    /**
     * The object kept under key in the preferences file fileName (Base64 of its serialized
     * form), or null when there is none or it can't be read.
     */
    public static Object jsonToClass(Context context, String fileName, String key) {
        // Unlike the other methods, this reads a caller-named file through the given context, not
        // FILE.
        String value = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, null);
        if (value == null) {
            return null;
        }
        try {
            // A malformed Base64 string makes decode throw, and the catch below turns that into
            // null.
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.DEFAULT)));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // Decode, stream and class failures are all swallowed here, so null means either a
            // missing or an unreadable value.
            return null;
        }
    }
}
