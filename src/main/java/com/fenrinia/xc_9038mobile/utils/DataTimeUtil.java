/*
 * Static helpers that convert between epoch milliseconds, Date objects and date strings with
 * SimpleDateFormat, build "time ago" labels in Chinese and English, pad second counts into clock
 * strings, add two clock strings, and test whether a yyyy-MM-dd date is today or yesterday. Each
 * formatting call builds its own SimpleDateFormat, so no formatter object is shared between calls
 * or threads. No method keeps state between calls. Parse failures are handled per method: some
 * declare ParseException, while both getStringTime overloads print the error and return an empty
 * string.
 */
package com.fenrinia.xc_9038mobile.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DataTimeUtil {
	/**
	 * Millisecond lengths of a day, an hour and a minute, used as thresholds and divisors for the
	 * "time ago" values.
	 */
	private static final long day = 24 * 60 * 60 * 1000;
	private static final long hour = 60 * 60 * 1000;
	private static final long minute = 60 * 1000;
	/**
	 * A month is taken as 31 days, so a year is 372 days; a 365-day gap is below year and gives
	 * 365/31 = 11 months.
	 */
	private static final long month = 31 * day;
	private static final long year = 12 * month;

	/**
	 * Returns the raw gap in milliseconds between now and sTime, negative when sTime lies in the
	 * future.
	 */
	public static long CompareDateStr(long sTime) {
		// 获取当前时间
		long dateInt = System.currentTimeMillis();
		// 获取时间差
		long diffrent = dateInt - sTime;
		long resault;
		if (diffrent > year)
			resault = diffrent / year;
		else if (diffrent > month)
			resault = diffrent / month;
		else if (diffrent > day)
			resault = diffrent / day;
		else if (diffrent > hour)
			resault = diffrent / hour;
		else if (diffrent > minute)
			resault = diffrent / minute;

		return diffrent;
	}

	// 格式化时间
	public static String calculateTime(int time) {
		// Splits seconds into minutes and seconds, padding each below 10: 125 gives M=2, S=5 and
		// "02:05"; minutes are not capped, so 3700 gives "61:40".
		if (time >= 60) {
			int M = time / 60;
			int S = time % 60;
			if (M >= 0 && M < 10) {
				if (S >= 0 && S < 10) {
					return "0" + M + ":0" + S;
				} else {
					return "0" + M + ":" + S;
				}
			} else {
				if (S >= 0 && S < 10) {
					return M + ":0" + S;
				} else {
					return M + ":" + S;
				}
			}
		} else if (time < 60) {
			// Under a minute only the seconds are printed, 7 giving "00:07"; a negative count
			// fails the range test and comes out as, for example, "00:-3".
			if (time >= 0 && time < 10) {
				return "00:0" + time;
			} else {
				return "00:" + time;
			}
		}
		return null;
	}

	/**
	 * Date转String
	 */
	public static String dateToString(Date date, String format) {
		// The pattern is used exactly as the caller passes it, with the default locale.
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(date);
	}

	public static String dateToStringSecond(Date data) {
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		return sdf.format(data);
	}

	/**
	 * 比较时间并获得想要得结果
	 */
	public static String getCompareDateStr(long sTime) {
		// 获取当前时间
		long dateInt =System.currentTimeMillis();
		// 获取时间差
		long diffrent = dateInt - sTime;
		long resault;
		String result;
		// Picks the largest unit the gap strictly exceeds and divides with truncation: a 90-minute
		// gap (5,400,000 ms) exceeds hour but not day, giving 1 plus the hours suffix. Gaps of a
		// minute or less, including future times, fall to the final branch.
		if (diffrent > year) {
			resault = diffrent / year;
			result = resault + "年前";
		} else if (diffrent > month) {
			resault = diffrent / month;
			result = resault + "月前";
		} else if (diffrent > day) {
			resault = diffrent / day;
			result = resault + "天前";
		} else if (diffrent > hour) {
			resault = diffrent / hour;
			result = resault + "小时前";
		} else if (diffrent > minute) {
			resault = diffrent / minute;
			result = resault + "分钟前";
		} else {
			result = "刚刚";
		}

		return result;
	}

	/**
	 * Same thresholds as getCompareDateStr; the number is joined to the unit text with no space,
	 * as in "3days ago".
	 */
	public static String getCompareDateStrEnglish(long sTime) {
		// 获取当前时间
		String sysDate = "" + new Date().getTime();
		// Printing and re-parsing Date.getTime() yields the same millisecond value as
		// System.currentTimeMillis() at that moment.
		long dateInt = Long.parseLong(sysDate);
		// 获取时间差
		long diffrent = dateInt - sTime;
		long resault;
		String result;
		if (diffrent > year) {
			resault = diffrent / year;
			result = resault + "yeas ago";
		} else if (diffrent > month) {
			resault = diffrent / month;
			result = resault + "months ago";
		} else if (diffrent > day) {
			resault = diffrent / day;
			result = resault + "days ago";
		} else if (diffrent > hour) {
			resault = diffrent / hour;
			result = resault + "hours ago";
		} else if (diffrent > minute) {
			resault = diffrent / minute;
			result = resault + "minutes ago";
		} else {
			result = "recently";
		}

		return result;
	}

	/**
	 * 获取当前时间
	 *
	 * @param format 日期表现形式的格式
	 * @return String
	 */
	public static String getCurrentTime(String format) {
		SimpleDateFormat sf = new SimpleDateFormat(format);
		// 获取当前时间
		Date time = new Date(System.currentTimeMillis());
		sf = new SimpleDateFormat(format);
		return sf.format(time);
	}

	public static int getCurrentWeek() {
		Date time = new Date();
		Calendar cd = Calendar.getInstance();
		cd.setTime(time);
		// With a default Calendar, DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
		return cd.get(Calendar.DAY_OF_WEEK);
	}

	/**
	 * 将日期字符串转化为自己想要得时间格式
	 */
	public static String getStringTime(String dateStr) {
		// The input must start with yyyy-MM-dd HH:mm:ss; a value ending in 14:05:33 yields
		// "14:05", and a parse failure returns "" instead of throwing.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat myFmt = new SimpleDateFormat("HH:mm");
		Date date = null;
		try {
			date = sdf.parse(dateStr);
		} catch (Exception e1) {
			e1.printStackTrace();
			return "";
		}
		return myFmt.format(date);
	}

	/**
	 * @param l      日期的毫秒数
	 * @return 通过Format指定的日期表现形式，返回l代表的日期
	 */
	public static String getTimeFormat(String Format, Long l) {
		// l is unboxed for new Date, so a null Long throws NullPointerException.
		SimpleDateFormat format = new SimpleDateFormat(Format);
		return format.format(new Date(l));
	}

	public static Long getTimeParseFormatToLong(String time) {
		// A pattern with only time fields puts the parsed value on the epoch day in the default
		// time zone, so in UTC "00:01:00" gives 60000.
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
		Date date = null;
		try {
			date = formatter.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date.getTime();
	}

	public static String getTimeShort(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		String dateString = sdf.format(date);
		return dateString;
	}

	/**
	 * 计算两个时间得总合
	 */
	public static String getTwoTimeTotal(String m1, String m2) {
		// Both inputs need three colon-separated integer fields, hours first.
		String[] t1 = m1.split(":");
		String[] t2 = m2.split(":");
		int[] saveT = new int[3];
		int seconds = 60;
		int q = 0;
		// Adds from seconds back to hours, carrying overflow past 60; hours at i == 0 keep their
		// full total. "01:40:50" plus "00:30:20" gives seconds 70, kept as 10 with carry 1,
		// minutes 71, kept as 11 with carry 1, and hours 2, so "02:11:10".
		for (int i = 2; i >= 0; i--) {
			int a1 = Integer.valueOf(t1[i]);
			int a2 = Integer.valueOf(t2[i]);
			int total = a1 + a2 + q;

			int a = total;

			if (i != 0) {
				q = total / seconds;
				a = total % seconds;
			}
			saveT[i] = a;
		}
		// 处理结果
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < saveT.length; i++) {
			// Fields below 10 get a leading zero; hours of 100 or more are printed in full.
			if (saveT[i] < 10)
				sb.append("0" + saveT[i]);
			else
				sb.append(saveT[i]);

			if (i != saveT.length - 1)
				sb.append(":");
		}
		return sb.toString();
	}

	/**
	 * yyyy-MM-dd
	 */
	public static SimpleDateFormat getDateFormat() {
		// Locale.CHINA fixes the locale used for parsing and formatting; isToday and isYesterday
		// parse with this pattern.
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
	}

	public static boolean isToday(String dateTime) throws ParseException {
		Calendar pre = Calendar.getInstance();
		Date predate = new Date(System.currentTimeMillis());
		pre.setTime(predate);

		Calendar cal = Calendar.getInstance();
		// Throws ParseException when dateTime does not start with yyyy-MM-dd; both calendars use
		// the default time zone.
		Date date = getDateFormat().parse(dateTime);
		cal.setTime(date);

		if (cal.get(Calendar.YEAR) == (pre.get(Calendar.YEAR))) {
			// The same year and a zero day-of-year difference mean the same calendar day.
			int diffDay = cal.get(Calendar.DAY_OF_YEAR) - pre.get(Calendar.DAY_OF_YEAR);
			if (diffDay == 0) {
				return true;
			}
		}
		return false;
	}

	public static boolean isYesterday(String dateTime) throws ParseException {
		Calendar pre = Calendar.getInstance();
		Date predate = new Date(System.currentTimeMillis());
		pre.setTime(predate);

		Calendar cal = Calendar.getInstance();
		Date date = getDateFormat().parse(dateTime);
		cal.setTime(date);

		// The date is compared with the calendar day before today, so the 31st of December counts
		// as yesterday on the 1st of January.
		pre.add(Calendar.DAY_OF_YEAR, -1);
		if (cal.get(Calendar.YEAR) == (pre.get(Calendar.YEAR))) {
			int diffDay = cal.get(Calendar.DAY_OF_YEAR) - pre.get(Calendar.DAY_OF_YEAR);

			if (diffDay == 0) {
				return true;
			}
		}
		return false;
	}

	public static Long dateToLong(Date date) {
		return date.getTime();
	}

	public static Date longToDate(Long lo) {
		Date date = new Date(lo);
		return date;
	}

	/**
	 * Splits seconds into hours, minutes and seconds: 3725 gives 1 hour and a remainder of 125,
	 * then 2 minutes and 5 seconds, so "01:02:05".
	 */
	public static String timeConversion(int time) {
		int max = 3600;
		int hours = 0;
		int minute = 0;
		int second = 0;
		if (time >= 3600) {
			hours = time / max;
			int tmp = time % max;
			if (tmp != 0) {
				if (tmp >= 60) {
					minute = tmp / 60;
					second = tmp % 60;
					if (second == 0) {
						second = 00;
					}
				} else {
					// A remainder under a minute leaves minutes at 0, so 3605 gives "01:00:05".
					second = tmp;
				}
			} else {
				minute = 00;
				second = 00;
			}
		} else {
			minute = time / 60;
			second = time % 60;
			if (second == 0) {
				second = 00;
			}
		}
		// Values of 10 or more are printed as they are, so hours above 99 take three digits.
		return (hours >= 10 ? hours : "0" + hours) + ":" + (minute >= 10 ? minute : "0" + minute) + ":"
				+ (second >= 10 ? second : "0" + second);
	}

	public static Date stringToDate1(String data) throws ParseException {
			DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date  date = format.parse(data);
			return date;

	}

	/**
	 * An instance method, so it needs an object of this class; the output is yyyy-MM-dd.
	 */
	public String dateToString1(Date mDate) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		String strDate = formatter.format(mDate);
		return strDate;
	}

	public static Date stringToDate(String data) throws ParseException {
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date date = format.parse(data);
		return date;

	}

	/**
	 * Parses with a caller-supplied pattern and throws ParseException when the text does not match
	 * it.
	 */
	public static Date stringToDate(String data, String dateFormat) throws ParseException {
		DateFormat format = new SimpleDateFormat(dateFormat);
		Date date = format.parse(data);
		return date;

	}

	/**
	 * An instance method that prints the date with Chinese unit characters followed by the time.
	 */
	public String dateToString(Date mDate) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
		String strDate = formatter.format(mDate);
		return strDate;
	}

	/**
	 * Parses like getStringTime(String) but formats with the caller's pattern; a parse failure
	 * returns "".
	 */
	public static String getStringTime(String dateStr, String simpleDate) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat myFmt = new SimpleDateFormat(simpleDate);
		Date date = null;
		try {
			date = sdf.parse(dateStr);
		} catch (Exception e1) {
			e1.printStackTrace();
			return "";
		}
		return myFmt.format(date);
	}

}
