/* Stand-in for JPush's NotificationMessage (cn.jpush.android.api): a notification and its extras JSON. */
package cn.jpush.android.api;

import java.io.Serializable;

/**
 * Keeps five of the many fields JPush's NotificationMessage carries.
 */
public class NotificationMessage implements Serializable {
    public String msgId;
    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{msgId='" + msgId + "', notificationId=" + notificationId + ", notificationTitle='"
                + notificationTitle + "', notificationContent='" + notificationContent + "', notificationExtras='"
                + notificationExtras + "'}";
    }
}
