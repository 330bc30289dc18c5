/*
 * Builds a conference JSON message and hands it to the XC9000UA singleton's sendMsg, addressed to
 * the meeting name.
 */
package com.fenrinia.xc9000ua.common.utils;

import com.fenrinia.xc9000.XC9000UA;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Conference messages sent through the SIP engine's message channel.
 */
public class SipMsgUtil {

    /**
     * Sends {"event_type":"conference","action":action,"args":{"id","name","meeting"}} to the
     * meeting: speak_apply, speak_cancel or speak_exit.
     */
    public static void apply_speak(String id, String name, String action, String meetingName) {
        try {
            JSONObject args = new JSONObject();
            args.put("id", id);
            args.put("name", name);
            args.put("meeting", meetingName);
            JSONObject msg = new JSONObject();
            msg.put("event_type", "conference");
            msg.put("action", action);
            msg.put("args", args);
            // The meeting name is both the send target and a field inside args; a JSONException
            // skips the send and is only printed.
            XC9000UA.getmInstance().sendMsg(meetingName, msg.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
