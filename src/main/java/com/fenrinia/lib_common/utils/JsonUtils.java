/*
 * Wraps fastjson parsing and serialization in static helpers that catch every exception, print its
 * stack trace and return null, or an empty string when serializing. All parse methods except
 * jsonToArray return null at once for null or empty input. Malformed JSON and empty input
 * therefore give the same result, so callers must null-check every value these methods return.
 */
package com.fenrinia.lib_common.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JsonUtils {

    /**
     * There is no empty-input check here, so null or "" goes straight to JSON.parseArray. Whatever
     * that call returns is passed back, and if it throws, the result is null.
     */
    public static <T> List<T> jsonToArray(String s, Class<T> cls) {
        List<T> items;
        try {
            items = JSON.parseArray(s, cls);
        } catch (Exception e) {
            e.printStackTrace();
            items = null;
        }
        return items;
    }

    public static List jsonToList(String s) {
        if(TextUtils.isEmpty(s)){
            return null;
        }
        List list = null;
        try {
            // The anonymous TypeReference subclass gives fastjson the raw ArrayList target type.
            // On any failure, list keeps its initial null.
            list = JSON.parseObject(s, new TypeReference<ArrayList>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static Map jsonToMap(String jsonStr) {
        if(TextUtils.isEmpty(jsonStr)){
            return null;
        }
        Map map = null;
        try {
            map = JSON.parseObject(jsonStr, new TypeReference<Map>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    public static <T> T jsonToObject(String s, Class<T> cls) {
        if(TextUtils.isEmpty(s)){
            return null;
        }
        T finalResult;
        try {
            finalResult = JSON.parseObject(s, cls);
        } catch (Exception e) {
            e.printStackTrace();
            finalResult = null;
        }
        return finalResult;
    }

    /**
     * A null object and a failed serialization both give "", never null, unlike the parse methods
     * in this class.
     */
    public static String objectToJson(Object o) {
        if(o == null){
            return "";
        }
        String json;
        try {
            json = JSON.toJSONString(o);
        } catch (Exception e) {
            json = "";
            e.printStackTrace();
        }
        return json;
    }

    /**
     * This overload of jsonToObject takes no class and parses into a generic JSONObject. A parse
     * failure leaves the initial null.
     */
    public static JSONObject jsonToObject(String s) {
        if (TextUtils.isEmpty(s)){
            return null;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = JSON.parseObject(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
