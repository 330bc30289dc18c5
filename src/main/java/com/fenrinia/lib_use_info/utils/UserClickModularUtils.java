package com.fenrinia.lib_use_info.utils;

import com.fenrinia.lib_use_info.api.UserNetApi;

/**
 * Counts the user's visits to the app's modules: each call reports one click on the module
 * code to the cloud (with or without a login).
 */
public class UserClickModularUtils {

    private static volatile UserClickModularUtils instance;

    private UserClickModularUtils() {
    }

    public static UserClickModularUtils getInstance() {
        if (instance == null) {
            synchronized (UserClickModularUtils.class) {
                if (instance == null) {
                    instance = new UserClickModularUtils();
                }
            }
        }
        return instance;
    }

    public void saveUserClickModular(String modularType) {
        UserNetApi.getInstance().saveUserClickModular(modularType);
    }
}
