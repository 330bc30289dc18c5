/*
 * Looks up today's day of the week from a Calendar in the device's default time zone and locale,
 * and returns the matching localized string resource, so the label follows the app's language
 * settings.
 */
package com.fenrinia.nctapp.utils;

import android.content.Context;

import com.fenrinia.nctapp.R;

import java.util.Calendar;

public class DateUtils {

    public static String getWeek(Context context) {
        Calendar calendar = Calendar.getInstance();

        // 1=SUNDAY, 2=MONDAY, ...
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

        // Stays null only if the Calendar value matches none of the seven day constants checked
        // below.
        String day = null;
        if (dayOfWeek == Calendar.MONDAY) {
            day = context.getString(R.string.main_Monday);
        } else if (dayOfWeek == Calendar.TUESDAY) {
            day = context.getString(R.string.main_Tuesday);
        } else if (dayOfWeek == Calendar.WEDNESDAY) {
            day = context.getString(R.string.main_Wednesday);
        } else if (dayOfWeek == Calendar.THURSDAY) {
            day = context.getString(R.string.main_Thursday);
        } else if (dayOfWeek == Calendar.FRIDAY) {
            day = context.getString(R.string.main_Friday);
        } else if (dayOfWeek == Calendar.SATURDAY) {
            day = context.getString(R.string.main_Saturday);
        } else if (dayOfWeek == Calendar.SUNDAY) {
            day = context.getString(R.string.main_Sunday);
        }
        return day;
    }
}
