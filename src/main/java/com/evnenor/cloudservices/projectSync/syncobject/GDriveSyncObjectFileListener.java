/*
 * Stores the file produced by a prepared sync request as the owning GDriveSyncObject's remoteFile.
 */
package com.evnenor.cloudservices.projectSync.syncobject;

import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.IGDriveFileObject;
import com.evnenor.cloudservices.projectSync.ISyncService;

class GDriveSyncObjectFileListener implements ISyncService.IOnPrepareRequestListener {

        final GDriveSyncObject owner;

        public GDriveSyncObjectFileListener(GDriveSyncObject object) {
            owner = object;
        }

        @Override
        public final void onPrepared(FileObject fileObject) {

            // A null result keeps the previous remoteFile. A non-null result is cast, so a
            // FileObject that is not an IGDriveFileObject throws ClassCastException.
            if(fileObject != null)
                owner.remoteFile = (IGDriveFileObject) fileObject;
        }
    };
