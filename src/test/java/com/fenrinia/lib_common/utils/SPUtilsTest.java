/*
 * Round-trips a string and a boolean through SPUtils. It checks that they land in the
 * SharedPreferences file named by SPUtils.FILE_NAME in private mode. Defaults come back before
 * anything is saved, and saving a null string makes the getter fall back to its default.
 */
package com.fenrinia.lib_common.utils;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SPUtilsTest {

    @Test
    public void valuesAreKeptInTheAppSettingsFile() {
        Context context = RuntimeEnvironment.getApplication();
        SPUtils sp = SPUtils.getInstance();

        // Robolectric gives each test a fresh application, so these keys start absent and the
        // defaults passed in are returned.
        assertNull(sp.getString(context, "login", null));
        assertFalse(sp.getBoolean(context, "isAgreePrivacy", false));

        sp.saveString(context, "login", "{\"account\":\"a@b.cn\"}");
        sp.saveBoolean(context, "isAgreePrivacy", true);

        assertEquals("{\"account\":\"a@b.cn\"}", sp.getString(context, "login", null));
        assertTrue(sp.getBoolean(context, "isAgreePrivacy", false));
        // Another reader of the same file sees them too.
        assertEquals("{\"account\":\"a@b.cn\"}", context.getSharedPreferences(SPUtils.FILE_NAME, Context.MODE_PRIVATE)
                .getString("login", null));

        // Saving null leaves no stored value, so the default passed to getString comes back.
        sp.saveString(context, "login", null);
        assertEquals("gone", sp.getString(context, "login", "gone"));
    }
}
