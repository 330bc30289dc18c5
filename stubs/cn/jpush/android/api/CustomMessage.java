/* Stand-in for JPush's CustomMessage (cn.jpush.android.api): an in-app message. */
package cn.jpush.android.api;

import java.io.Serializable;

/**
 * Unlike JPush's CustomMessage, no contentType field here.
 */
public class CustomMessage implements Serializable {
    public String messageId;
    public String title;
    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{messageId='" + messageId + "', title='" + title + "', message='" + message
                + "', extra='" + extra + "'}";
    }
}
