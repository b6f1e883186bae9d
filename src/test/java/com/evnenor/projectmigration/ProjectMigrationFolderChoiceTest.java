/*
 * Builds ProjectMigrationViewModel through the app's ViewModelFactory scoped to a Robolectric
 * activity, collects its LiveData events into lists through observers bound to that activity, and
 * points projectFile at DocumentFile wrappers of folders under the cache directory.
 * performMigration runs asynchronously, so await idles the main looper and sleeps until a list
 * fills or ten seconds pass. The first test makes a refused pick and then an accepted one on the
 * same view model; the second checks the error event and that migration stays possible after a
 * refusal. The companion flags are reset after each test.
 */
package com.evnenor.projectmigration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.test.core.app.ApplicationProvider;
import com.evnenor.deeplinking.IntentFilterHelperActivity;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.weltaren.common.ExplainApplication;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Migration on Android 13+, where the user picks the old projects folder in the document-tree
 * picker (HomeScreenActivity sets it as projectFile): only a folder named "EvneNor" is taken and
 * copied into the app's storage; any other folder is refused (migrationSuccessEvent, on which the
 * home screen asks to pick again) and nothing is marked done.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectMigrationFolderChoiceTest {
    @After
    public void resetMigrationState() {
        ProjectMigrationViewModel.Companion.setMigrationInProgress(false);
        ProjectMigrationViewModel.Companion.setMigrationCompleted(false);
    }

    @Test
    public void onlyTheEvneNorFolderIsMigrated() throws Exception {
        // setup() resumes the activity, so observers bound to it receive values as soon as they
        // are posted.
        FragmentActivity host = Robolectric.buildActivity(IntentFilterHelperActivity.class).setup().get();
        ProjectMigrationViewModel viewModel =
                new ViewModelProvider(host, ViewModelFactory.getInstance()).get(ProjectMigrationViewModel.class);
        List<Boolean> refused = new ArrayList<>();
        List<Boolean> finished = new ArrayList<>();
        // Each delivered event value is appended, so a list's size counts the events received.
        viewModel.getMigrationSuccessEvent().observe(host, refused::add);
        viewModel.getMigrationFinishedEvent().observe(host, finished::add);
        // Picked folders are made under the cache directory and wrapped with
        // DocumentFile.fromFile, so the view model reads plain files.
        File picked = ApplicationProvider.getApplicationContext().getCacheDir();
        File appFiles = ExplainApplication.getInstance().getExternalFilesDir(null);

        File wrong = new File(picked, "Downloads");
        write(new File(wrong, "Other.explain"), "other");
        viewModel.setProjectFile(DocumentFile.fromFile(wrong));
        // The wrongly named folder is offered first, on the same view model that later takes the
        // legacy one.
        viewModel.performMigration();
        await(() -> !refused.isEmpty());
        // Exactly one refusal event arrives for the wrong folder.
        assertEquals(1, refused.size());
        // A refusal leaves neither the marker nor a copy of the other folder's file in app
        // storage.
        assertFalse(new File(appFiles, ".migration_done").exists());
        assertFalse(new File(appFiles, "EvneNor/Other.explain").exists());

        File legacy = new File(picked, "EvneNor");
        // Same parent as before; only the folder name differs from the refused pick.
        write(new File(legacy, "Lessons/Fractions.explain"), "project");
        viewModel.setProjectFile(DocumentFile.fromFile(legacy));
        viewModel.performMigration();
        // Completion is signalled through the finished event, not through the refusal event.
        await(() -> !finished.isEmpty());
        assertEquals("project", new String(Files.readAllBytes(
                new File(appFiles, "EvneNor/Lessons/Fractions.explain").toPath()), StandardCharsets.UTF_8));
        assertTrue(new File(appFiles, ".migration_done").exists());
        // The successful run adds no second refusal event.
        assertEquals(1, refused.size());
    }

    @Test
    public void aRefusedFolderLeavesTheMigrationPossible() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(IntentFilterHelperActivity.class).setup().get();
        ProjectMigrationViewModel viewModel =
                new ViewModelProvider(host, ViewModelFactory.getInstance()).get(ProjectMigrationViewModel.class);
        List<Object> errors = new ArrayList<>();
        viewModel.getErrorEvent().observe(host, errors::add);
        // The folder is not created in this test; the outcome is read from the error event.
        viewModel.setProjectFile(DocumentFile.fromFile(new File(ApplicationProvider.getApplicationContext().getCacheDir(), "Downloads")));
        viewModel.performMigration();
        await(() -> !errors.isEmpty());
        // After the refusal the view model still reports that a migration can be started.
        assertTrue(viewModel.isMigrationPossible());
    }

    /**
     * Creates missing parent folders before writing the text as UTF-8.
     */
    private static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Waits up to ten seconds without asserting, leaving each caller to check its own result; the
     * closing idle runs anything posted just before the loop ended.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.nanoTime() + 10_000_000_000L;
        while (!done.getAsBoolean() && System.nanoTime() < end) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }
}
