/*
 * Formats times as strings: whole seconds as clock text or ruler labels, and milliseconds as
 * minutes, seconds and millis.
 */
package com.fenrinia.xc_9038mobile.ui.view.clip;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class ToolUtlis {
   /**
    * 75 gives "01:15" and 3725 gives "01:02:05"; the hours field appears only from 3600 seconds
    * on.
    */
   public static String time2Hms(int scale) {

        if (scale < 60) {  //秒
            return String.format("%02d:%02d", 0, scale);
        } else if (scale >= 60 && scale < 3600) {
            return String.format("%02d:%02d", scale / 60, scale % 60);
        } else {
            return String.format("%02d:%02d:%02d", scale / 3600, (scale / 60) % 60, scale % 60);
        }
    }
    /**
     * Same split without padding the leading unit: 5 gives "5s", 75 gives "1:15" and 3725 gives
     * "1:2:05".
     */
    public static String time2Scale(int scale) {

        if (scale < 60) {  //秒
            return String.format("%ds"    , scale);
        } else if (scale >= 60 && scale < 3600) {
            return String.format("%d:%02d" , scale / 60, scale % 60);
        } else {
            return String.format("%d:%d:%02d" , scale / 3600,(scale / 60)%60, scale % 60);
        }
    }


    /**
     * 将毫秒值格式化为 mm:ss.SSS
     */
    public static String time2msS(int time) {
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss.SSS");
        // UTC keeps the local zone offset out of the result: 61234 gives "01:01.234". mm holds
        // only the minutes within the hour.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(time);
    }
}
