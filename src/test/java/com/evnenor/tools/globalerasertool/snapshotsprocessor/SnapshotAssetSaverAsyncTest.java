package com.evnenor.tools.globalerasertool.snapshotsprocessor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import com.evnenor.gui.puppets.assets.AssetSource;
import com.evnenor.gui.puppets.rendering.renderSource.RenderSourceCache;
import com.evnenor.tools.globalerasertool.snapshotsprocessor.masking.MaskResult;
import com.evnenor.utility.threadpool.ThreadPoolManager;
import commands.AssetCommand;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Future;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Two snapshot saves are queued and flushed; when the later one is written first, the completion
 * still waits until the earlier one is written too.
 */
@RunWith(RobolectricTestRunner.class)
public class SnapshotAssetSaverAsyncTest {
    @Test
    public void completionWaitsForAnEarlierSaveThatEndsLast() throws Exception {
        // the pool keeps the saves, so the test runs them in the order of its choosing
        List<Runnable> saves = new ArrayList<>();
        ThreadPoolManager pool = new ThreadPoolManager(2) {
            @Override
            public Future submit(Runnable task) {
                saves.add(task);
                return null;
            }
        };
        SnapshotAssetSaverAsync saver = new SnapshotAssetSaverAsync(pool, new RenderSourceCache());
        File dir = Files.createTempDirectory("snapshots").toFile();
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        for (String name : new String[] {"first.png", "second.png"}) {
            AssetSource source = new AssetSource(new File(dir, name), UUID.randomUUID());
            saver.saveResult(new MaskResult(bitmap, null), source, new AssetCommand(null, null, null, 22));
        }
        boolean[] allSaved = {false};
        saver.flushPending(() -> allSaved[0] = true);

        saves.get(1).run();
        assertFalse(allSaved[0]);
        saves.get(0).run();
        assertTrue(allSaved[0]);
    }
}
