package com.fenrinia.xc9000ua.common.utils;

import com.fenrinia.xc9000ua.common.PreferenceManagerXCApp;

/**
 * The terminal counts as logged in while the stored register state is "registered".
 */
public class CheckLoginStateUtils {

    public static boolean checkLoginState(PreferenceManagerXCApp preferences) {
        String userInfo = preferences.getUserInfo("user_info");
        return "registered".equals(userInfo);
    }
}
