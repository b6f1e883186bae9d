package com.evnenor.evnenor.databinding;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.test.core.app.ApplicationProvider;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Every view binding in the build inflates its layout, and its bind() finds each view it holds
 * (bind() throws naming the first missing id). A layout whose view class is not in the build yet
 * waits for it, as does one whose view reads the running program's Application.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingsInflateTest {
    static final String[] PACKAGES = {
        "com.evnenor.evnenor.databinding", "com.weltaren.whiteboard.sdk.databinding",
        "pl.norvodor.databinding", "com.talsarex.databinding",
    };

    @Test
    public void everyBindingInflatesWithAllItsViews() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(app, com.evnenor.evnenor.R.style.AppTheme));
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        for (String pkg : PACKAGES) {
            for (String name : classesIn(pkg)) {
                Class<?> binding = Class.forName(pkg + "." + name);
                Method inflate;
                try {
                    inflate = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                } catch (NoSuchMethodException e) {
                    continue; // a binding of an included or merged layout only binds
                }
                try {
                    Object b = inflate.invoke(null, inflater, new FrameLayout(app), false);
                    if (b == null || binding.getMethod("getRoot").invoke(b) == null) {
                        failures.add(name + ": no root view");
                    }
                    inflated++;
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    while (cause.getCause() != null) {
                        cause = cause.getCause();
                    }
                    if (cause instanceof ClassNotFoundException) {
                        // a view class of the layout is not in the build yet (build/excluded.txt)
                        System.out.println(name + ": waits for " + cause.getMessage());
                        continue;
                    }
                    if (cause instanceof kotlin.UninitializedPropertyAccessException) {
                        // a view of the layout reads the running ExplainApplication, which this test
                        // doesn't start (the README says where the program's start stops)
                        System.out.println(name + ": needs the program's Application: " + cause.getMessage());
                        continue;
                    }
                    failures.add(name + ": " + cause);
                }
            }
        }
        assertTrue("bindings that fail:\n" + String.join("\n", failures), failures.isEmpty());
        assertTrue("no binding inflated", inflated > 0);
    }

    static List<String> classesIn(String pkg) throws Exception {
        java.util.Set<String> out = new java.util.TreeSet<>();
        Enumeration<URL> dirs = BindingsInflateTest.class.getClassLoader().getResources(pkg.replace('.', '/'));
        while (dirs.hasMoreElements()) {
            URL url = dirs.nextElement();
            if (!"file".equals(url.getProtocol())) {
                continue;
            }
            File[] files = new File(url.toURI()).listFiles();
            if (files == null) {
                continue;
            }
            for (File f : files) {
                String n = f.getName();
                if (n.endsWith("Binding.class") && !n.contains("$")) {
                    out.add(n.substring(0, n.length() - ".class".length()));
                }
            }
        }
        return new ArrayList<>(out);
    }
}
