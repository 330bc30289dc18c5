package com.fenrinia.lib_common.utils;

import android.content.Context;

import java.util.Locale;

/**
 * Language of the app's current configuration.
 */
public class LanguageUtils {

    /**
     * True when the current locale's language is Chinese.
     */
    public static boolean isZh(Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return locale != null && "zh".equals(locale.getLanguage());
    }
}
