package com.fenrinia.xc9000ua.common.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

/**
 * Parses the XC-9000 server's JSON answers with Gson; null when the text doesn't parse.
 */
public class JsonUtils {
    private static final Gson gson = new Gson();

    public static <T> T parseJson(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static <T> T parseJson(String json, Type type) {
        try {
            return gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
