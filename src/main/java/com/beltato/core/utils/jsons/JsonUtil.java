/*
 * Wraps Gson to turn JSON text into objects and back, creating a new Gson on every call. Every
 * method except jsonToBean catches any exception, prints its stack trace and returns null, so
 * callers must check for null.
 */
package com.beltato.core.utils.jsons;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class JsonUtil {

    /** The bean of json; unlike the methods above and below, it throws when json does not parse. */
    public static <T> T jsonToBean(String json, Class<T> classz) {
        return new Gson().fromJson(json, classz);
    }

    public static Object parsData(String json, Class classz) {
        Object reObject = null;

        try {
            Gson gson = new Gson();
            reObject = gson.fromJson(json, classz);
        } catch (Exception e) {

            e.printStackTrace();
        }
        return reObject;
    }

    /**
     * Takes a TypeToken so generic targets keep their type arguments, which a raw Class loses to
     * erasure.
     */
    public static Object parsData(String json, TypeToken type) {
        Object reObject = null;

        try {
            Gson gson = new Gson();
            reObject = gson.fromJson(json, type.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reObject;
    }

    public static String objectToString(Object object) {
        String str = null;
        try {
            Gson gson = new Gson();
            str = gson.toJson(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    @SuppressWarnings("unchecked")
    public static <T> Object parsListData(String json, Class classz) {
        Object reObject = null;

        try {
            Gson gson = new Gson();
            // Builds List<classz> at runtime, so with classz = User.class a JSON array of two
            // objects becomes a two-element list of User instead of Gson's default maps.
            reObject = gson.fromJson(json, TypeToken.getParameterized(List.class, classz).getType());
            return reObject;
        } catch (Exception e) {
            e.printStackTrace();
            return reObject;
        }
    }

}
