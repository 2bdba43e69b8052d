package com.zalrezo.gundam.utils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.gson.Gson;

/** Reads JSON into the type a TypeReference names; null when the JSON cannot be read. */
public class JacksonUtil {

    public static <T> T turnJsonToBean(String json, TypeReference<T> type) {
        try {
            return new Gson().fromJson(json, type.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
