/*
 * Inflates each listed view binding by calling its static inflate(LayoutInflater, ViewGroup,
 * boolean) through reflection, with no parent and no attaching. Generated binding code throws when
 * a bound id is missing or has another view type. A clean inflate therefore shows that the layout
 * matches its binding. Failures are collected instead of thrown, so a single run reports every
 * broken layout.
 */
package com.fenrinia.lib_view;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * Every layout of lib_common and lib_view inflates and holds the views its binding class binds,
 * with the binding's types.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LibLayoutsInflateTest {

    /**
     * Bindings are named by string and resolved at run time. A name that does not resolve becomes
     * a ClassNotFoundException entry in the failures instead of a compile error.
     */
    private static final String[] BINDINGS = {
            "com.fenrinia.lib_common.databinding.DialogPermissionBinding",
            "com.fenrinia.lib_view.databinding.APdfBinding",
            "com.fenrinia.lib_view.databinding.ASelectImgBinding",
            "com.fenrinia.lib_view.databinding.AWebviewBinding",
            "com.fenrinia.lib_view.databinding.ContentBaseTitleCenterBarBinding",
            "com.fenrinia.lib_view.databinding.DialogCollectBinding",
            "com.fenrinia.lib_view.databinding.DialogCollectImgBinding",
            "com.fenrinia.lib_view.databinding.DialogDoubleEditBinding",
            "com.fenrinia.lib_view.databinding.DialogEditBinding",
            "com.fenrinia.lib_view.databinding.DialogExitBinding",
            "com.fenrinia.lib_view.databinding.DialogScanBinding",
            "com.fenrinia.lib_view.databinding.DialogTipsInfoBinding",
            "com.fenrinia.lib_view.databinding.DialogWaitBinding",
            "com.fenrinia.lib_view.databinding.ToastCollectInfoBinding",
            "com.fenrinia.lib_view.databinding.ToastErroBinding",
            "com.fenrinia.lib_view.databinding.ToastInfoBinding",
            "com.fenrinia.lib_view.databinding.ViewHeaderTitleBinding",
            "com.fenrinia.lib_view.databinding.ViewHeaderWhiteTitleBinding",
            "com.fenrinia.lib_view.databinding.ViewItemContentBinding",
    };

    @Test
    public void everyBindingInflatesItsLayout() {
        Application app = RuntimeEnvironment.getApplication();
        // The theme is set first, because layouts that use theme attributes do not inflate without
        // one.
        app.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(app);
        List<String> failures = new ArrayList<>();
        for (String name : BINDINGS) {
            try {
                Method inflate = Class.forName(name).getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                // The receiver is null because inflate is static. The null parent with false
                // inflates the layout on its own.
                inflate.invoke(null, inflater, null, false);
            } catch (Throwable e) {
                // Reflection wraps an exception thrown inside inflate in an
                // InvocationTargetException, so its cause is the real error. Lookup failures have
                // no cause and are reported as they are.
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                failures.add(name + ": " + cause);
            }
        }
        // The assertion message lists every failure, one per line.
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }
}
