package com.evnenor.cloudservices.projectSync.syncobject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.GDriveFileObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.GDriveFolderObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.GDriveMetadataHelper;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.GDriveProjectObject;
import com.evnenor.cloudservices.projectSync.ISyncService;
import com.evnenor.cloudservices.projectSync.ISyncServiceListener;
import com.evnenor.cloudservices.projectSync.syncQueue.GDriveSyncRequest;
import com.evnenor.sources.FileElement.FileElement;
import com.evnenor.sources.FileElement.ResourceType;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Syncing a saved Google Drive project: the sync object the app builds for it (project file, with
 * its Drive folder as the target of a renamed save) asks the sync service to overwrite the Drive
 * file when saved under its name, and to add a new file to the folder when renamed. The service
 * here answers as Drive would and records what it is asked to upload (Google's hosts are fixed).
 */
@RunWith(RobolectricTestRunner.class)
public class GDriveSyncObjectTest {
    /**
     * Filled by DriveAnswers; each test starts with a new instance, so the list starts empty.
     */
    final List<String> uploads = new ArrayList<>();

    class DriveAnswers implements ISyncService<GDriveFolderObject, GDriveFileObject, GDriveSyncRequest> {
        /**
         * Turns the remote item into a folder or a file object with the same id, keeping the
         * file's resource type, and hands it to the listener before returning, so preparation
         * finishes synchronously.
         */
        @Override public GDriveSyncRequest createRequest(String id, GDriveFileObject remote, IOnPrepareRequestListener listener) {
            FileObject<?> resolved;
            if (remote.getResourceType() == com.evnenor.cloudservices.ResourceType.Folder) {
                resolved = new GDriveFolderObject(remote.getId());
            } else {
                resolved = new GDriveFileObject(remote.getId());
                resolved.setResourceType(remote.getResourceType());
            }
            listener.onPrepared(resolved);
            return new GDriveSyncRequest(id);
        }
        /**
         * Records an overwrite as the target's id, its name and the local file's name.
         */
        @Override public void startSync(GDriveSyncRequest request, GDriveFileObject target, IOnSyncRequestListener l) {
            uploads.add("update " + target.getId() + " " + target.getName() + " " + new File(target.getLocalPath()).getName());
        }
        /**
         * Records an add as the folder's id, the file's name and the local file's name.
         */
        @Override public void syncToFolder(GDriveSyncRequest request, FileObject file, GDriveFolderObject folder, IOnSyncRequestListener l) {
            uploads.add("add to " + folder.getId() + " " + file.getName() + " " + new File(file.getLocalPath()).getName());
        }
        /**
         * Reports itself as never active; pause, cancel and the listener methods do nothing.
         */
        @Override public boolean isActive() { return false; }
        @Override public void pause() {}
        @Override public void cancel() {}
        @Override public ISyncServiceListener getListener() { return null; }
        @Override public void setListener(ISyncServiceListener listener) {}
    }

    /**
     * Sets up one project in folder-9 with Drive id file-1, saves three bytes to a temporary
     * Algebra.explain, syncs it under the given names, and returns the saved file's original path.
     */
    private File sync(String originalName, String name) throws Exception {
        FileElement element = new FileElement("Algebra.explain", ResourceType.Explain);
        element.setModified("file-1"); // the listing keeps the Drive id there
        GDriveProjectObject project = new GDriveProjectObject(element);
        GDriveFolderObject folder = new GDriveFolderObject("folder-9");
        project.setParent(folder);
        // The folder is passed as the target used when a renamed save becomes a new file.
        ISyncObject syncObject = GDriveMetadataHelper.createSyncObject(project, folder);

        File saved = new File(Files.createTempDirectory("ForExport").toFile(), "Algebra.explain");
        Files.write(saved.toPath(), new byte[] {1, 2, 3});
        syncObject.setOriginalName(originalName);
        syncObject.setName(name);
        syncObject.setLocalFile(saved);
        syncObject.setSyncService(new DriveAnswers());
        // An array so the anonymous listener can set the flag.
        boolean[] prepared = {false};
        syncObject.prepare(new ISyncObject.IOnPrepareListener() {
            @Override public void onPrepared() { prepared[0] = true; }
            @Override public void onError() {}
        });
        // Holds only because DriveAnswers reports preparation before returning.
        assertTrue(prepared[0]);
        // Sync is called with no listener.
        syncObject.sync(null);
        return saved;
    }

    @Test
    public void savedUnderItsNameOverwritesTheDriveFile() throws Exception {
        File saved = sync("Algebra", "Algebra");
        // Same name: the Drive file with id file-1 is updated from the unchanged local file.
        assertEquals(List.of("update file-1 Algebra Algebra.explain"), uploads);
        assertTrue(saved.exists());
    }

    @Test
    public void renamedSaveAddsANewFileToTheDriveFolder() throws Exception {
        File saved = sync("Algebra", "Geometry");
        // Renamed: a new file named Geometry is added to folder-9 from Geometry.explain.
        assertEquals(List.of("add to folder-9 Geometry Geometry.explain"), uploads);
        // The local file is renamed, not copied, so Algebra.explain is gone and Geometry.explain
        // sits beside it.
        assertFalse(saved.exists());
        assertTrue(new File(saved.getParentFile(), "Geometry.explain").exists());
    }
}
