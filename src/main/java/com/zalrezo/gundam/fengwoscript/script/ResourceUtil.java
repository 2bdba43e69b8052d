package com.zalrezo.gundam.fengwoscript.script;

import java.lang.reflect.Field;

/**
 * Looks up a resource id by its name in one of the R classes.
 */
public class ResourceUtil {

    /**
     * @param name  resource name, e.g. "shoot_star_1_red"
     * @param clazz the R class of the type, e.g. R.drawable.class
     * @return the id, or -1 when there is no such resource
     */
    public static int getResId(String name, Class<?> clazz) {
        try {
            Field field = clazz.getField(name);
            return field.getInt(null);
        } catch (Exception e) {
            return -1;
        }
    }
}
