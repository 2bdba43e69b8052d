package com.zalrezo.gundam.model.request;

import com.zalrezo.gundam.application.BaseApplication;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parameters every request carries (the app's channel), and those of a subclass: each
 * instance field, under its own name, that is not null.
 */
public class BaseRequestInfo implements Serializable {
    public String Channel;

    public BaseRequestInfo() {
        BaseApplication app = BaseApplication.getInstance();
        Channel = app == null ? "" : app.getChannel();
    }

    /** The fields as "Name=value&" pairs, URL-encoded, for a query string. */
    public String toPrames() {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : fields().entrySet()) {
                sb.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8")).append('&');
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    /** The fields by name, base class first. */
    protected Map<String, String> fields() {
        Map<String, String> map = new LinkedHashMap<String, String>();
        addFields(getClass(), map);
        return map;
    }

    private void addFields(Class<?> type, Map<String, String> map) {
        if (type == Object.class) {
            return;
        }
        addFields(type.getSuperclass(), map);
        for (Field f : type.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic()) {
                continue;
            }
            try {
                f.setAccessible(true);
                Object value = f.get(this);
                if (value != null) {
                    map.put(f.getName(), String.valueOf(value));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
