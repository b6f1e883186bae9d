/*
 * Creates a legacy project file under external storage, registers free-space figures for the app's
 * external files directory and shows ProjectMigrationDialog in a Robolectric activity. It polls
 * until a ProjectMigrationDoneDialog appears among the activity's fragments, then checks the
 * copied file, the ".migration_done" marker and the cleared in-progress flag. The view model's
 * in-progress and completed flags live on its companion, so the After method resets both for later
 * tests.
 */
package com.evnenor.projectmigration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.evnenor.deeplinking.IntentFilterHelperActivity;
import com.weltaren.common.ExplainApplication;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Moving projects from the old public "EvneNor" folder (HomeScreenActivity shows
 * ProjectMigrationDialog once the user agrees): the dialog checks the free space, copies the
 * projects into the app's own storage, writes the ".migration_done" marker and hands over to the
 * "done" dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectMigrationDialogTest {
    @After
    public void resetMigrationState() {
        // Both flags are companion state that outlives the activity, so they are cleared even when
        // the test fails midway.
        ProjectMigrationViewModel.Companion.setMigrationInProgress(false);
        ProjectMigrationViewModel.Companion.setMigrationCompleted(false);
    }

    @Test
    public void legacyProjectsAreCopiedAndTheDoneDialogShown() throws Exception {
        // The legacy folder sits directly under the external storage root.
        File legacy = new File(Environment.getExternalStorageDirectory(), "EvneNor");
        File project = new File(legacy, "Lessons/Fractions.explain");
        // Creating the parent also creates the legacy folder itself, so the dialog finds a
        // non-empty folder to copy.
        project.getParentFile().mkdirs();
        Files.write(project.toPath(), "project".getBytes(StandardCharsets.UTF_8));
        // 390 MB free where the app measures it (its own files directory, external storage unmounted)
        ShadowStatFs.registerStats(ExplainApplication.getInstance().getExternalFilesDir(null), 200_000, 100_000, 100_000);
        FragmentActivity host = Robolectric.buildActivity(IntentFilterHelperActivity.class).setup().get();

        ProjectMigrationDialog.show(host.getSupportFragmentManager());
        // Ten-second deadline in nanoseconds; each round idles 20 ms of main looper time and
        // sleeps 20 ms so the copy can progress and post its result.
        long end = System.nanoTime() + 10_000_000_000L;
        while (doneDialog(host) == null && System.nanoTime() < end) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }

        // A null here means the deadline passed without the done dialog appearing.
        assertNotNull(doneDialog(host));
        File appFiles = ExplainApplication.getInstance().getExternalFilesDir(null);
        // The copy keeps the legacy folder's name and the project's relative path beneath the
        // app's files directory.
        File copy = new File(appFiles, "EvneNor/Lessons/Fractions.explain");
        assertEquals("project", new String(Files.readAllBytes(copy.toPath()), StandardCharsets.UTF_8));
        assertTrue(new File(appFiles, ".migration_done").exists());
        // The in-progress flag is back to false once the done dialog is shown.
        assertFalse(ProjectMigrationViewModel.Companion.getMigrationInProgress());
    }

    /**
     * Returns the first ProjectMigrationDoneDialog among the activity's fragments, or null when
     * none is attached yet.
     */
    private static Fragment doneDialog(FragmentActivity host) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProjectMigrationDoneDialog) return f;
        }
        return null;
    }
}
