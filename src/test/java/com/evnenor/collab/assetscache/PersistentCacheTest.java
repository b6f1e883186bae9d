/*
 * Exercises PersistentCache and the DAOs of AssetDatabase on an in-memory Room database. The first
 * test stores two projects with asset rows backed by real temporary files, reads them grouped by
 * project, then removes assets: a file is deleted only when its row allows it, and a project left
 * with no assets is deleted too. The second test pins ProjectDao.deleteOlderThan, which keeps the
 * three most recent projects before the cutoff and returns those it removed, oldest first.
 */
package com.evnenor.collab.assetscache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The collaboration asset cache: projects and their asset files kept in a Room database. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PersistentCacheTest {
    /**
     * TemporaryFolder makes and later deletes the real files the asset rows point to, so file
     * deletion can be checked with File.exists.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    AssetDatabase db;
    PersistentCache cache;

    @Before
    public void open() {
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AssetDatabase.class)
                .allowMainThreadQueries().build();
        cache = new PersistentCache(db);
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Reads the rows back from the database, keyed by asset UUID, so removeAssets is given stored
     * rows rather than the objects built for insert.
     */
    Map<UUID, AssetEntry> storedAssets() {
        Map<UUID, AssetEntry> byUuid = new HashMap<>();
        for (AssetEntry asset : db.getAssetDao().getAll()) byUuid.put(asset.getUuid(), asset);
        return byUuid;
    }

    @Test
    public void removedAssetsLoseTheirErasableFilesAndEmptiedProjectsGo() throws Exception {
        UUID lesson = UUID.randomUUID();
        UUID other = UUID.randomUUID();
        db.getProjectDao().upsert(new ProjectEntry(0, lesson, new Date(1000)));
        // The second upsert of lesson, with time 2000, replaces the first row, so lesson ends up
        // with a single row whose last access is 2000.
        db.getProjectDao().upsert(new ProjectEntry(0, lesson, new Date(2000)));
        db.getProjectDao().upsert(new ProjectEntry(0, other, new Date(1000)));

        File photo = folder.newFile("photo.png");
        File shared = folder.newFile("shared.png");
        File sound = folder.newFile("sound.mp3");
        UUID photoId = UUID.randomUUID(), sharedId = UUID.randomUUID(), soundId = UUID.randomUUID();
        List<AssetEntry> assets = new ArrayList<>();
        // The fourth argument is the flag that allows erasing: the photo and the sound may be
        // erased, the shared image may not.
        assets.add(new AssetEntry(0, photoId, "image", lesson, true, photo.getPath()));
        assets.add(new AssetEntry(0, sharedId, "image", lesson, false, shared.getPath()));
        assets.add(new AssetEntry(0, soundId, "audio", other, true, sound.getPath()));
        db.getAssetDao().insert(assets);

        // an upsert of the same project replaces its row
        Map<ProjectEntry, List<AssetEntry>> all = cache.getAll();
        // Three upserts leave two projects: lesson with two assets and other with one.
        assertEquals(2, all.size());
        for (Map.Entry<ProjectEntry, List<AssetEntry>> entry : all.entrySet()) {
            if (entry.getKey().getUuid().equals(lesson)) {
                assertEquals(new Date(2000), entry.getKey().getLastAccess());
                assertEquals(2, entry.getValue().size());
            } else {
                assertEquals(1, entry.getValue().size());
            }
        }

        List<AssetEntry> remove = new ArrayList<>();
        remove.add(storedAssets().get(photoId));
        cache.removeAssets(remove);
        assertFalse(photo.exists());
        // Lesson still holds the shared image, so both projects remain after the photo goes.
        assertEquals(2, cache.getAll().size());

        // a file the cache may not erase stays; the project without assets goes
        remove.clear();
        remove.add(storedAssets().get(sharedId));
        cache.removeAssets(remove);
        assertTrue(shared.exists());
        assertEquals(1, db.getProjectDao().getAll().size());
        assertEquals(other, db.getProjectDao().getAll().get(0).getUuid());
        // Only the sound of the other project is left. Its file is untouched because removeAssets
        // only acts on the rows it is given.
        assertEquals(List.of(soundId), new ArrayList<>(storedAssets().keySet()));
        assertTrue(sound.exists());
    }

    /**
     * Checks that expiry keeps the three most recent projects older than the cutoff.
     */
    @Test
    public void expiryKeepsTheThreeMostRecentOldProjects() {
        for (int day = 1; day <= 6; day++) {
            // 86_400_000 ms is one day, so the projects' last accesses fall on days 1 to 6 after
            // the epoch.
            db.getProjectDao().upsert(new ProjectEntry(0, UUID.randomUUID(), new Date(day * 86_400_000L)));
        }
        // five projects are older than day 6: the two oldest go
        List<ProjectEntry> removed = db.getProjectDao().deleteOlderThan(new Date(6 * 86_400_000L));
        // Days 1 to 5 are older than the day-6 cutoff. Keeping the three newest of them (days 3, 4
        // and 5) removes days 1 and 2, listed oldest first, which leaves days 3 to 6.
        assertEquals(2, removed.size());
        assertEquals(new Date(86_400_000L), removed.get(0).getLastAccess());
        assertEquals(new Date(2 * 86_400_000L), removed.get(1).getLastAccess());
        assertEquals(4, db.getProjectDao().getAll().size());

        // three or fewer old projects are all kept
        assertEquals(List.of(), db.getProjectDao().deleteOlderThan(new Date(6 * 86_400_000L)));
    }
}
