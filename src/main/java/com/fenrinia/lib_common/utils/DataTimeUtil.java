/*
 * Static helpers that convert between Date, epoch milliseconds and text in fixed or caller-given
 * SimpleDateFormat patterns. They also build elapsed-time labels in Chinese and English from a
 * timestamp, format second counts as clock text and add two clock strings. Each method that
 * formats or parses builds a new SimpleDateFormat on every call, so no formatter is kept between
 * calls. Relative labels measure the gap to System.currentTimeMillis() with the coarse unit
 * constants below, checked from largest to smallest so the first unit the gap exceeds wins.
 * isToday and isYesterday read dates through getDateFormat, so their input must start with
 * yyyy-MM-dd.
 */
package com.fenrinia.lib_common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * ================================================
 * <p>
 * 日期变换类
 * <p>
 * ================================================
 */

public class DataTimeUtil {

    /**
     * A month is taken as 31 days and a year as 12 of those months (372 days), so a gap of 365
     * days is still labelled in months (365 / 31 = 11).
     */
    private static final long month = 60L * 60 * 24 * 31 * 1000;
    private static final long year = 60L * 60 * 24 * 31 * 12 * 1000;
    /**
     * The day, hour and minute products are int arithmetic widened to long; 86,400,000 fits in an
     * int, so they do not overflow.
     */
    private static final long  day= 60 * 60 * 24 * 1000;
    private static final long hour = 60 * 60 * 1000;
    private static final long minute= 60 * 1000;


    /**
     * 返回当前时间与给定时间戳的差值（毫秒）
     */
    public static long CompareDateStr(long timeMillis){
        long cha = System.currentTimeMillis() - timeMillis;
        if(cha>year){
            long temp = cha / year;
        } else if(cha>month){
            long temp = cha / month;
        } else if(cha>day){
            long temp = cha / day;
        } else if(cha>hour){
            long temp = cha / hour;
        } else if(cha>minute){
            long temp = cha / minute;
        }
        // Positive for a past timestamp and negative for one in the future.
        return cha;
    }

    /**
     * 根据 秒 计算格式  分:秒
     */
    public static String calculateTime(int time) {
        // Every int takes one of the two branches below, so the result is never null.
        String formatTime = null;
        // Example: 125 gives minute 2 and sec 5, so "02:05"; 605 gives "10:05"; minutes are not
        // folded into hours, so 3725 gives "62:05".
        if (time >= 60) {
            int minute = time / 60;
            int sec = time % 60;
            if (minute >= 0 && minute < 10) {
                if (sec >= 0 && sec < 10) {
                    formatTime = "0" + minute + ":0" + sec;
                } else {
                    formatTime = "0" + minute + ":" + sec;
                }
            } else {
                if (sec >= 0 && sec < 10) {
                    // The unary plus keeps minute an int, and adding the string turns the
                    // expression into concatenation.
                    formatTime = +minute + ":0" + sec;
                } else {
                    formatTime = +minute + ":" + sec;
                }
            }
        } else if (time < 60) {
            if (time >= 0 && time < 10) {
                // Under a minute the minutes field is fixed at 00, e.g. 7 gives "00:07".
                formatTime = "00:0" + time;
            } else {
                formatTime = "00:" + time;
            }
        }
        return formatTime;
    }

    /**
     * Date转String
     */
    public static String dateToString(Date date, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }

    /**
     * 转换时间为 HH:mm:ss 格式
     */
    public static String dateToStringSecond(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        return sdf.format(date);
    }

    /**
     * 显示日期距离现在多久
     *
     * @param timeMillis 时间戳
     */
    public static String getCompareDateStr(long timeMillis) {
        // Thresholds are strict, so a gap of exactly 60,000 ms is still "刚刚", and a future
        // timestamp gives a negative gap and the same label. Example: 90 minutes ago is 5,400,000
        // ms, above hour but not day, so 5,400,000 / 3,600,000 = 1 and the label is "1小时前".
        long cTime = System.currentTimeMillis();
        long cha = cTime - timeMillis;
        if (cha > year) {
            long temp = cha / year;
            return temp + "年前";
        } else if (cha > month) {
            long temp = cha / month;
            return temp + "月前";
        } else if (cha > day) {
            long temp = cha / day;
            return temp + "天前";
        } else if (cha > hour) {
            long temp = cha / hour;
            return temp + "小时前";
        } else if (cha > minute) {
            long temp = cha / minute;
            return temp + "分钟前";
        } else {
            return "刚刚";
        }
    }
    /**
     * 显示日期距离现在多久
     *
     * @param timeMillis 时间戳
     */
    public static String getCompareDateStrEnglish(long timeMillis) {

        // Same thresholds as getCompareDateStr; the count is joined to the word with no space,
        // e.g. 3 days gives "3days ago".
        long cTime = new Date().getTime();
        long cha = cTime - timeMillis;
        if (cha > year) {
            long temp = cha / year;
            return temp + "yeas ago";
        } else if (cha > month) {
            long temp = cha / month;
            return temp + "months ago";
        } else if (cha > day) {
            long temp = cha / day;
            return temp + "days ago";
        } else if (cha > hour) {
            long temp = cha / hour;
            return temp + "hours ago";
        } else if (cha > minute) {
            long temp = cha / minute;
            return temp + "minutes ago";
        } else {
            return "recently";
        }
    }

    /**
     * 获取当前时间
     */
    public static String getCurrentTime(String pattern) {
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        return formatter.format(curDate);
    }

    /**
     * 获取当前星期
     */
    public static int getCurrentWeek() {
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar numbers the week from SUNDAY = 1 to SATURDAY = 7, in the default time zone.
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 返回想要的时间格式(10:40)
     */
    public static String getStringTime(String cc_time) {
        String re_StrTime;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

        Date d;
        try {
            // Any exception here, not only a format mismatch, is printed and turned into an empty
            // string. Example: "2024-05-06 10:40:00" gives "10:40".
            d = sdf.parse(cc_time);
            re_StrTime = timeFormat.format(d);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return re_StrTime;

    }

    public static String getTimeFormat(String pattern, Long time) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(new Date(time));
    }

    public static Long getTimeParseFormatToLong(String time) {
        SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm:ss");
        Date d = null;
        try {
            // A time-only pattern leaves the date at 1 January 1970 in the default time zone, so
            // the result is the time of day in milliseconds shifted by that zone's offset;
            // "00:00:10" in UTC gives 10,000.
            d = sdf1.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d.getTime();
    }

    /**
     * 0:51:57-> 00:51:57
     */
    public static String getTimeShort(Date time) {
        SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm:ss");
        return sdf1.format(time);
    }

    /**
     * 得到两个时间的总和
     */
    public static String getTwoTimeTotal(String time1, String time2) {
        String[] a1 = time1.split(":");
        String[] a2 = time2.split(":");
        int[] a3 = new int[3];
        int jin = 0;
        // Adds from right to left so seconds carry into minutes and minutes into hours; the hour
        // field never wraps. Only the first three colon-separated fields are read, and each must
        // parse as an int. Example: "01:50:40" + "00:20:30" gives seconds 70, so 10 carry 1, then
        // minutes 71, so 11 carry 1, then hours 2, so "02:11:10".
        for (int i = 2; i >= 0; i--) {
            int i1 = Integer.valueOf(a1[i]) + Integer.valueOf(a2[i]) + jin;
            if (i == 0) {
                jin = 0;
            } else {
                jin = i1 / 60;
                i1 = i1 % 60;
            }
            a3[i] = i1;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < a3.length; i++) {
            // Values under 10 get a leading zero; larger hour totals such as 125 print in full.
            if (a3[i] < 10) {
                sb.append("0" + a3[i]);
            } else {
                sb.append(a3[i]);
            }
            if (i == a3.length - 1) {
            } else {
                sb.append(":");
            }
        }
        return sb.toString();
    }

    /**
     * @param dateStr 日期字符串
     * @return 如果是今天 返回true
     * @throws ParseException
     * @Description: 是否是今天
     */
    public static boolean isToday(String dateStr) throws ParseException {

        Calendar current = Calendar.getInstance();
        current.setTime(new Date(System.currentTimeMillis()));

        Calendar today = Calendar.getInstance();
        // Only the leading yyyy-MM-dd part is read, and text that does not match it throws
        // ParseException to the caller; both dates are compared in the default Calendar's zone.
        today.setTime(getDateFormat().parse(dateStr));
        if (today.get(Calendar.YEAR) == current.get(Calendar.YEAR)) {
            if (today.get(Calendar.DAY_OF_YEAR) - current.get(Calendar.DAY_OF_YEAR) == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * @param dateStr 日期字符串
     * @return 如果是昨天 返回true
     * @throws ParseException
     * @Description: 是否是昨天
     */
    public static boolean isYesterday(String dateStr) throws ParseException {

        Calendar current = Calendar.getInstance();
        current.setTime(new Date(System.currentTimeMillis()));

        Calendar today = Calendar.getInstance();
        today.setTime(getDateFormat().parse(dateStr));
        // Stepping back with add also rolls the year, so on 1 January current becomes 31 December
        // of the previous year and the year check below still matches.
        current.add(Calendar.DAY_OF_YEAR, -1);
        if (today.get(Calendar.YEAR) == current.get(Calendar.YEAR)) {
            // current now holds yesterday, so matching year and day means dateStr is yesterday.
            if (today.get(Calendar.DAY_OF_YEAR) - current.get(Calendar.DAY_OF_YEAR) == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * String转Date
     */
    public static Date stringToDate(String dateStr, String pattern) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
        // failing; e.g. "2024-13-01" with yyyy-MM-dd parses as 1 January 2025.
        return sdf.parse(dateStr);
    }

    public static Date stringToDate1(String dateStr) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.parse(dateStr);
    }


    /**
     * @param second 秒数
     * @return 时间转换 HH:mm:ss
     */
    public static String timeConversion(int second) {
        String date = "";
        int hour = 0;// 时
        int min = 0;// 分
        int sec = 0;// 秒
        int temp = 0;
        // Example: 3725 gives hour 1 and remainder 125, then min 2 and sec 5, so "01:02:05"; below
        // an hour, 125 gives "00:02:05". Hours of 100 or more print in full.
        if (second >= 3600) {

            hour = second / 3600;
            temp = second % 3600;
            if (temp != 0) {
                if (temp >= 60) {
                    min = temp / 60;
                    temp = temp % 60;
                    if (temp != 0) {
                        sec = temp;
                    }
                } else {
                    sec = temp;
                }
            }

        } else {

            min = second / 60;
            sec = second % 60;
            if (sec != 0) {
            } else {
                min = second / 60;
            }
        }
        date = (hour < 10 ? ("0" + hour) : hour) + ":"
                + (min < 10 ? ("0" + min) : min) + ":"
                + (sec < 10 ? ("0" + sec) : sec);
        return date;
    }


    /**
     * Date转String
     */
    public String dateToString1(Date dateStr) {
        // Needs an instance of DataTimeUtil, unlike the static helpers.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(dateStr);
    }

    /**
     * String转Date
     */
    public static Date stringToDate(String dateStr) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.parse(dateStr);
    }

    /**
     * Date转String
     */
    public String dateToString(Date dateDate) {
        // Also an instance method; the static dateToString(Date, String) is a separate overload.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        return formatter.format(dateDate);
    }


    /**
     * 转换时间格式
     */
    public static String getStringTime(String cc_time,String patterns) {
        String re_StrTime;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Input must be yyyy-MM-dd HH:mm:ss; the output pattern is chosen by the caller, and any
        // failure gives an empty string.
        SimpleDateFormat timeFormat = new SimpleDateFormat(patterns);
        Date d;
        try {
            d = sdf.parse(cc_time);
            re_StrTime = timeFormat.format(d);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return re_StrTime;
    }

    /**
     * Date转Long
     */
    public static Long dateToLong(Date dataTime) {
        return dataTime.getTime();
    }

    /**
     * Long转Date
     */
    public static Date longToDate(Long dataTime) {
        return new Date(dataTime);
    }
    public static SimpleDateFormat getDateFormat() {
        // A fresh instance is returned on each call, so a caller can change it without affecting
        // other callers.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    }

    /**
     * Date text re-written from one pattern to another, e.g. "2024-05-06 07:08:09.123" from
     * "yyyy-MM-dd HH:mm:ss.SSS" to "MM-dd HH:mm" gives "05-06 07:08". Text that does not parse
     * is returned unchanged.
     */
    public static String getTimeFormatChanged(String fromPattern, String toPattern, String time) {
        try {
            Date date = new SimpleDateFormat(fromPattern, Locale.getDefault()).parse(time);
            return new SimpleDateFormat(toPattern, Locale.getDefault()).format(date);
        } catch (ParseException | NullPointerException e) {
            return time;
        }
    }

    /**
     * Whole minutes from now until the time "yyyy-MM-dd HH:mm:ss" (0 once it has passed or when
     * it does not parse).
     */
    public static long getCompareDateMinuteStr(String endTime) {
        try {
            Date end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(endTime);
            long left = end.getTime() - System.currentTimeMillis();
            // Example: 90,500 ms left gives 1, because the part under a whole minute is dropped.
            return left > 0 ? left / minute : 0;
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * The time afterMillis milliseconds from now, in the pattern.
     */
    public static String getCurrentTimeAfterMin(String pattern, int afterMillis) {
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.getDefault());
        // afterMillis is an int, so offsets up to about 24.8 days fit.
        return formatter.format(new Date(System.currentTimeMillis() + afterMillis));
    }
}
