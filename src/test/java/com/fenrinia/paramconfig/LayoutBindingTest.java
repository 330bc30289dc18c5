/*
 * Finds every generated view-binding class of the module by listing the compiled class files in
 * its databinding directory. It then calls each class's static inflate with an AppCompat-themed
 * inflater, so any layout whose views are missing, or have other types than the binding expects,
 * fails during inflation. Failures are collected rather than thrown, so one run names every broken
 * binding. A lower bound on the count keeps an empty listing from passing.
 */
package com.fenrinia.paramconfig;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** Every layout of the module holds the views, with the types, that its binding class names. */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    @Test
    public void everyBindingInflates() throws Exception {
        // AppCompat widgets in the layouts need an AppCompat theme to inflate, hence the themed
        // wrapper around the application.
        LayoutInflater inflater = LayoutInflater.from(new androidx.appcompat.view.ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light));
        // getResource resolves relative to this class's package; converting the URL to a File
        // works only while the classes sit in a directory, not in a jar.
        File dir = new File(LayoutBindingTest.class.getResource("databinding").toURI());
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (String name : dir.list()) {
            if (!name.endsWith("Binding.class")) {
                continue;
            }
            Class<?> binding = Class.forName("com.fenrinia.paramconfig.databinding." + name.replace(".class", ""));
            Method inflate = binding.getMethod("inflate", LayoutInflater.class);
            try {
                // inflate is static, so the receiver is null; an error thrown inside it arrives
                // wrapped in InvocationTargetException, and its cause is what gets recorded.
                inflate.invoke(null, inflater);
                count++;
            } catch (InvocationTargetException e) {
                failures.add(binding.getSimpleName() + ": " + e.getCause());
            }
        }
        assertTrue(failures.toString(), failures.isEmpty());
        // More than 20 bindings must have inflated, so a listing that matched nothing cannot pass
        // with an empty failure list.
        assertTrue(count > 20);
    }
}
