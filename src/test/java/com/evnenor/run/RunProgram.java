/*
 * A custom runner first checks that the Application and launcher classes can be loaded by name,
 * and fails the single test with a plain message if either is missing, before Robolectric starts.
 * Otherwise Robolectric creates the manifest's Application and the test builds the launcher
 * through its full lifecycle. It then draws the decor view into a bitmap under native graphics and
 * writes it as a PNG.
 */
package com.evnenor.run;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import androidx.test.core.app.ApplicationProvider;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.Description;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.junit.runner.notification.RunNotifier;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the program under Robolectric, its host here: the Application that the manifest names,
 * then the launcher activity, and writes a PNG of its screen to the file named by -Dscreenshot
 * (default target/home-screen.png). Not part of the test run; the README gives its command.
 */
@RunWith(RunProgram.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunProgram {
    /**
     * Kept as strings so this class compiles whether or not the two classes are in the build.
     */
    static final String APPLICATION = "com.weltaren.common.ExplainApplication";
    static final String LAUNCHER = "com.evnenor.gui.activities.HomeScreenActivity";

    /** Says plainly which start class is not in the build yet, instead of Robolectric's error. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        public void run(RunNotifier notifier) {
            for (String name : new String[] {APPLICATION, LAUNCHER}) {
                try {
                    // initialize=false only checks that the class can be loaded, without running
                    // its static initialisers.
                    Class.forName(name, false, RunProgram.class.getClassLoader());
                } catch (ClassNotFoundException e) {
                    // The failure is reported against the first child description, which is the
                    // one test. The started, failure, finished order matches a normal failing
                    // test. Returning before super.run keeps Robolectric from trying to create a
                    // missing Application.
                    Description test = getDescription().getChildren().get(0);
                    notifier.fireTestStarted(test);
                    notifier.fireTestFailure(new Failure(test, new AssertionError(
                            name + " is not in the build yet (build/excluded.txt): the program can't start.")));
                    notifier.fireTestFinished(test);
                    return;
                }
            }
            super.run(notifier);
        }
    }

    @Test
    public void run() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        System.out.println("Application: " + app.getClass().getName());
        Class<? extends Activity> launcher;
        try {
            // asSubclass throws ClassCastException if the named class is not an Activity.
            launcher = Class.forName(LAUNCHER).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            fail("The launcher " + LAUNCHER + " is not in the build yet (build/excluded.txt): nothing to start.");
            return;
        }
        Activity activity = Robolectric.buildActivity(launcher).setup().get();
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        // Each side falls back to 1080 by 1920 on its own when the window gave it no size. An
        // explicit exact measure and layout is forced only when the width is 0, since a zero-sized
        // bitmap cannot be created.
        int w = root.getWidth() > 0 ? root.getWidth() : 1080;
        int h = root.getHeight() > 0 ? root.getHeight() : 1920;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The "screenshot" system property overrides the path. A bare file name has no parent,
        // hence the null check before mkdirs.
        File out = new File(System.getProperty("screenshot", "target/home-screen.png"));
        if (out.getParentFile() != null) {
            out.getParentFile().mkdirs();
        }
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screen of " + launcher.getSimpleName() + " written to " + out.getAbsolutePath());
    }
}
