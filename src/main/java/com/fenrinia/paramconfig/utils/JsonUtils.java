/*
 * Wraps a shared Gson instance to convert between JSON text, JSON trees and Java objects, and adds
 * a character-by-character pretty-printer that works on raw text without Gson. Most conversion
 * methods catch parsing exceptions and return null instead of throwing, so callers must check the
 * result. The JsonArray overload of jsonToList and toMap do not catch, and toMap builds its own
 * Gson rather than using the shared one.
 */
package com.fenrinia.paramconfig.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JsonUtils {
	private static Gson gson = new Gson();
	/**
	 * Pretty-prints a JSON string using tab indentation.
	 */
	public static String format(String json) {
		StringBuffer sb = new StringBuffer();
		int number = 0;
		char key = 0;
		// inString and escaped track whether the scan is inside a quoted value and whether the
		// previous character was a backslash, so braces, commas and colons inside strings are
		// copied unchanged.
		boolean inString = false;
		boolean escaped = false;
		for (int i = 0; i < json.length(); i++) {
			char prev = key;
			key = json.charAt(i);
			if (inString) {
				if (escaped) {
					escaped = false;
				} else if (key == '\\') {
					escaped = true;
				} else if (key == '"') {
					inString = false;
				}
				sb.append(key);
				continue;
			}
			if (key == '"') {
				inString = true;
			}
			// number is the nesting depth and each new line gets that many tabs: {"a":[1,2]} comes
			// out with "a": [ at one tab, 1, and 2 at two tabs, ] at one tab and } at none.
			if (key == '{') {
				number++;
				String space1 = (key + "\n");
				sb.append(space1);
				sb.append(getSpaceOrTab(number));
				continue;
			}
			if (key == '}') {
				number--;
				sb.append("\n");
				sb.append(getSpaceOrTab(number)).append(key);
				continue;
			}
			if (key == ',') {
				String space = (key + "\n");
				sb.append(space);
				sb.append(getSpaceOrTab(number));
				continue;
			}
			if (key == ':') {
				sb.append(key + " ");
				continue;
			}
			// The depth rises even for an empty array; when the next character is ] no newline is
			// written, and the ] branch, seeing prev as [, also skips its newline, so [] stays
			// together.
			if (key == '[') {
				number++;
				if (json.charAt(i + 1) == ']') {
					sb.append(key);
				}else {
					sb.append(key + "\n");
					sb.append(getSpaceOrTab(number));
				}

				continue;
			}
			if (key == ']') {
				number--;
				String space = "";
				// an empty array "[]" stays on one line
				if (prev == '[') {
					space = key + "";
				}else {
					space = "\n"+getSpaceOrTab(number)+key;
				}
				sb.append(space);
				continue;
			}
			sb.append(key);
		}
		return sb.toString();
	}

	private static String getSpaceOrTab(int number) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < number; i++) {
			sb.append('\t');
		}
		return sb.toString();
	}

	public static <T> List<T> jsonToList(String json, Type clazz) {
		try {
			return gson.fromJson(json,clazz);
		} catch (Exception e) {
			return null;
		}
	}


	public static <T>  T  parseJson(String json, Class<T> clazz){
		T t = null;
		try {
			 t= gson.fromJson(json,clazz);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return t;
	}

	public static <T>  T  parseJson(String json,Type type){
		T t = null;
		try {
			t= gson.fromJson(json,type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return t;
	}

	public static <T> T  parseJson(JsonObject json, Class<T> clazz){
		T t = null;
		try {
			t= gson.fromJson(json,clazz);
		} catch (Exception e) {

		}
		return t;
	}

	public static String toJson(Object object){
		String json = null;
		try {
			json = gson.toJson(object);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	public static Map toMap(Object o) {

		if (TextUtils.isEmpty(o.toString())) {
			return new HashMap<>();
		}
		String string = o.toString();
		Map map = new Gson().fromJson(string, new TypeToken<Map>() {
		}.getType());

		return map;
	}

	public static <T> List<T> jsonToList(JsonArray json, Class<T> clazz) {
		List<T> list = new ArrayList<>();
		int len = json.size();
		for (int i=0; i<len; i++) {
			T t = null;
			t= gson.fromJson(json.get(i),clazz);
			list.add(t);
		}
		return list;
	}

	
}
