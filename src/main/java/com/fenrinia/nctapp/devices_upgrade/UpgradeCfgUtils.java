package com.fenrinia.nctapp.devices_upgrade;

import android.util.Base64;

import com.fenrinia.lib_common.utils.MD5Util;

import java.nio.charset.StandardCharsets;

/**
 * Settings of the device web logins used by the upgrade implementations.
 */
public class UpgradeCfgUtils {

    /**
     * Encodes a login password the way the device's PHP login reads it with isencrypted=1, after
     * the product's pwdEncoder setting: 1 = MD5 hex, any other value = Base64 of the UTF-8 bytes.
     */
    public static String passwordEncoder(String pwd, int pwdEncoder) {
        if (pwd == null) {
            return null;
        }
        if (pwdEncoder == 1) {
            return MD5Util.md5(pwd);
        }
        return Base64.encodeToString(pwd.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
