/*
 * Runs LocalFilesListLoader over a temporary folder that holds one subfolder and five files of
 * chosen sizes and modification times. It records the names passed to the listener's onFileAdded
 * and onThumbnailReady callbacks. The loader works on its own thread, so the test joins that
 * thread and then drains the main looper, letting callbacks posted there arrive before the
 * assertions. The expected order follows from the timestamps: the folder first, then new.png
 * (3,000,000), film.mp4 (2,000,000) and old.jpg (1,000,000). notes.txt is left out by its type and
 * stub.mp4 by its 100-byte size.
 */
package com.evnenor.utility.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.evnenor.cloudservices.InsertDialogMode;
import com.evnenor.cloudservices.ResourceType;
import com.evnenor.deeplinking.IntentFilterHelperActivity;
import com.evnenor.gui.adapters.exportgrid.FileElement;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Browsing a device folder in the insert/photo dialogs (LocalFileFragment's loader): folders come
 * first, then the files the dialog accepts, newest first; tiny video stubs and other types are left
 * out, and images are reported ready for their thumbnails.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalFilesListLoaderTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes size zero bytes and only then sets the modification time, because the write itself
     * would replace a time set earlier.
     */
    private static File file(File dir, String name, int size, long modified) throws Exception {
        File f = new File(dir, name);
        Files.write(f.toPath(), new byte[size]);
        f.setLastModified(modified);
        return f;
    }

    @Test
    public void folderIsListedFoldersFirstNewestFirstWithAllowedTypesOnly() throws Exception {
        File dir = folder.newFolder("Pictures");
        new File(dir, "Trips").mkdir();
        file(dir, "old.jpg", 10, 1_000_000L);
        file(dir, "new.png", 10, 3_000_000L);
        file(dir, "notes.txt", 10, 4_000_000L);
        file(dir, "stub.mp4", 100, 5_000_000L);
        file(dir, "film.mp4", 8 * 1024, 2_000_000L);

        Activity activity = Robolectric.buildActivity(IntentFilterHelperActivity.class).setup().get();
        List<String> added = new ArrayList<>();
        List<String> ready = new ArrayList<>();
        LocalFilesListLoader loader = new LocalFilesListLoader(new LocalFilesListLoader.OnLocalFileListUpdatedListener() {
            @Override public void onLoadingFinished() { }
            @Override public void onThumbnailReady(FileElement f) { ready.add(new File(f.getPath()).getName()); }
            @Override public void onFileAdded(FileElement f) { added.add(new File(f.getPath()).getName()); }
        });
        loader.loadFilesAsync(dir.getAbsolutePath(), InsertDialogMode.InsertObject, activity,
                new ResourceType[]{ResourceType.Folder, ResourceType.PngImage, ResourceType.JpgImage, ResourceType.MP4});
        // Waits at most five seconds for the loader thread; the idle that follows delivers what it
        // posted to the main thread.
        loader.loaderThread.join(5000);
        ShadowLooper.idleMainLooper();

        assertEquals(List.of("Trips", "new.png", "film.mp4", "old.jpg"), added);
        assertTrue(ready.containsAll(List.of("new.png", "old.jpg")));
        // Whether video thumbnails are reported is left open, so .mp4 names are filtered out
        // before the image order is compared.
        assertEquals(List.of("new.png", "old.jpg"), ready.stream().filter(n -> !n.endsWith(".mp4")).collect(Collectors.toList()));
    }
}
