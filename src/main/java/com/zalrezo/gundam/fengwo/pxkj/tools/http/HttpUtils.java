package com.zalrezo.gundam.fengwo.pxkj.tools.http;

import com.beltato.core.utils.jsons.JsonUtil;
import com.google.gson.reflect.TypeToken;

/** Turns the answers of the game pages' requests into models. */
public class HttpUtils {

    /** The JSON as the type typeToken names; null for a null or empty answer or unreadable JSON. */
    public static Object dataSwitch(String result, TypeToken<?> typeToken) {
        return result != null && !result.equals("") ? JsonUtil.parsData(result, typeToken) : null;
    }
}
