package com.fenrinia.lib_common.utils;

import java.lang.reflect.Method;

/**
 * Reads Android system properties (android.os.SystemProperties, a hidden API) by reflection.
 */
public class PropUtils {

    /**
     * The property's value, or def when it is unset or can't be read.
     */
    public static String getProperty(String key, String def) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class, String.class);
            Object value = get.invoke(null, key, def);
            return value == null ? def : (String) value;
        } catch (Exception e) {
            return def;
        }
    }
}
