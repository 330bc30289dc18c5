package com.fenrinia.xc9000ua.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time formatting for call records, roll calls and patrol records.
 */
public class DataTimeUtil {
    private static final long minute = 60 * 1000L;
    private static final long hour = 60 * minute;
    private static final long day = 24 * hour;
    private static final long month = 31 * day;
    private static final long year = 12 * month;

    public static String getCurrentTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /**
     * The time afterMillis from now, in the given pattern.
     */
    public static String getCurrentTimeAfterMin(String pattern, long afterMillis) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(System.currentTimeMillis() + afterMillis));
    }

    public static String getTimeFormat(String pattern, Long time) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /**
     * Reformats a time string from one pattern to another; an unparsable string comes back as is.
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
     * Whole minutes from now until a "yyyy-MM-dd HH:mm:ss" time, 0 once it has passed or can't be
     * read.
     */
    public static long getCompareDateMinuteStr(String endTime) {
        try {
            Date end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(endTime);
            long left = end.getTime() - System.currentTimeMillis();
            return left > 0 ? left / minute : 0;
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    public static String getCompareDateStr(long timeMillis) {
        long cha = System.currentTimeMillis() - timeMillis;
        if (cha > year) {
            return cha / year + "年前";
        } else if (cha > month) {
            return cha / month + "月前";
        } else if (cha > day) {
            return cha / day + "天前";
        } else if (cha > hour) {
            return cha / hour + "小时前";
        } else if (cha > minute) {
            return cha / minute + "分钟前";
        }
        return "刚刚";
    }

    public static String getCompareDateStrEnglish(long timeMillis) {
        long cha = System.currentTimeMillis() - timeMillis;
        if (cha > year) {
            return cha / year + " years ago";
        } else if (cha > month) {
            return cha / month + " months ago";
        } else if (cha > day) {
            return cha / day + " days ago";
        } else if (cha > hour) {
            return cha / hour + " hours ago";
        } else if (cha > minute) {
            return cha / minute + " minutes ago";
        }
        return "just now";
    }
}
