/*
 * Narrows the generic sync service contract to Google Drive folder, file and request types, and
 * adds no members of its own.
 */
package com.evnenor.cloudservices.projectSync.gdrive;

import com.evnenor.cloudservices.dirLoaders.fileMetadata.GDriveFileObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.GDriveFolderObject;
import com.evnenor.cloudservices.projectSync.ISyncService;
import com.evnenor.cloudservices.projectSync.syncQueue.GDriveSyncRequest;

public interface IGoogleDriveSyncService extends ISyncService<GDriveFolderObject, GDriveFileObject, GDriveSyncRequest> {
}
