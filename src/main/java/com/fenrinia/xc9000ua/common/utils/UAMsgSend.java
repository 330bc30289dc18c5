/*
 * Wraps argument objects in a shared {"event_type","action","args"} envelope and returns the JSON
 * text for the caller to send. Each public method fills args with its own string fields, then
 * passes them to message. Any JSONException turns the whole result into "".
 */
package com.fenrinia.xc9000ua.common.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the terminal messages: child-zone enable masks for a broadcast and the information
 * release to display terminals.
 */
public class UAMsgSend {

    private static String message(String eventType, String action, JSONObject args) {
        try {
            JSONObject msg = new JSONObject();
            msg.put("event_type", eventType);
            msg.put("action", action);
            msg.put("args", args);
            return msg.toString();
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * mask: decimal value of the child-zone bit mask, bit 0 = first child zone.
     */
    public static String enableChildZone(String mask) {
        JSONObject args = new JSONObject();
        try {
            // The mask is kept as a decimal string: enabling the first and third child zones sets
            // bits 0 and 2, which gives "5".
            args.put("mask", mask);
        } catch (JSONException e) {
            return "";
        }
        return message("child_zone", "enable", args);
    }

    /**
     * Each of the nine values is stored as the given string under its snake_case key, with no
     * checks or conversion.
     */
    public static String sendCommonPublisMsg(String effect, String content, String during, String contextFormat,
                                             String datetimeFormat, String defaultContextFormat,
                                             String defaultDateFormat, String defaultTimeFormat,
                                             String defaultDisplayDuration) {
        JSONObject args = new JSONObject();
        try {
            args.put("effect", effect);
            args.put("content", content);
            args.put("during", during);
            args.put("context_format", contextFormat);
            args.put("datetime_format", datetimeFormat);
            args.put("default_context_format", defaultContextFormat);
            args.put("default_date_format", defaultDateFormat);
            args.put("default_time_format", defaultTimeFormat);
            args.put("default_display_duration", defaultDisplayDuration);
        } catch (JSONException e) {
            return "";
        }
        return message("information", "publish", args);
    }

    public static String stopPublisMsg() {
        // Stop carries an empty args object, giving
        // {"event_type":"information","action":"stop","args":{}}.
        return message("information", "stop", new JSONObject());
    }
}
