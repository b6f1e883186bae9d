/*
 * Writes a file outside the app whose name starts with a flattened storage path, sends it to the
 * helper activity as a VIEW intent, and runs only onCreate. It checks that the bytes were copied
 * into the root folder under the bare name, that a toast names it and that the activity finishes.
 * It then repeats with a file inside the app's own data folder, which must not be copied.
 */
package com.evnenor.core.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import androidx.test.core.app.ApplicationProvider;
import com.evnenor.projectstorage.ProjectStorageHandler;
import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Opening a file from another app with the older helper: the file is copied into the app's root
 * folder (without the flattened old-folder prefix in its name) and a toast names it.
 */
@RunWith(RobolectricTestRunner.class)
public class IntentFilterHelperActivityTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void viewedFileIsCopiedIntoTheRootFolder() throws Exception {
        // Everything before "lesson.explain" is the flattened-path prefix; the copy is expected
        // under "lesson.explain" alone.
        File shared = folder.newFile("-storage-emulated-0-EvneNor-lesson.explain");
        byte[] content = {1, 2, 3, 4};
        Files.write(shared.toPath(), content);

        Intent view = new Intent(Intent.ACTION_VIEW, Uri.fromFile(shared))
                .setClass(ApplicationProvider.getApplicationContext(), IntentFilterHelperActivity.class);
        // Only create() is driven, so the copy, the toast and finishing all have to happen during
        // onCreate.
        ActivityController<IntentFilterHelperActivity> controller =
                Robolectric.buildActivity(IntentFilterHelperActivity.class, view).create();

        // An empty relative path resolves to the root folder itself.
        File copied = new File(ProjectStorageHandler.resolveInRootDirectory(""), "lesson.explain");
        assertArrayEquals(content, Files.readAllBytes(copied.toPath()));
        // The name must appear with a space on each side; the toast text is also the failure
        // message, so a failing run shows what was shown.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains(" lesson.explain "));
        assertTrue(controller.get().isFinishing());

        // a file of the app's own data folder is not copied
        File own = new File(controller.get().getApplicationInfo().dataDir, "own.explain");
        Files.write(own.toPath(), content);
        // The same intent is reused with its data replaced, so only the file's location differs
        // from the first run.
        Robolectric.buildActivity(IntentFilterHelperActivity.class, view.setData(Uri.fromFile(own))).create();
        // Nothing named own.explain may appear in the root folder.
        assertFalse(new File(ProjectStorageHandler.resolveInRootDirectory(""), "own.explain").exists());
    }
}
