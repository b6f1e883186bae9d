/*
 * Models a plain Google Drive file on top of FileObject, adding a GDriveMetadata that getId and
 * getUrl read from. It is built either from a FileElement, whose fields GDriveMetadataHelper
 * copies onto this object, or from a bare Drive id. Sync objects come from the same helper, which
 * is given this file's parent folder.
 */
package com.evnenor.cloudservices.dirLoaders.fileMetadata;

import androidx.core.util.ObjectsCompat;

import com.evnenor.cloudservices.SourceType;
import com.evnenor.cloudservices.projectSync.syncobject.ISyncObject;
import com.evnenor.sources.FileElement.FileElement;
import com.weltaren.common.featureaccess.DeviceContext;

/**
 * A plain file on Google Drive (neither a folder nor a project).
 */
public class GDriveFileObject extends FileObject<GDriveFolderObject> implements IGDriveFileObject {

    public final GDriveMetadata metadata;

    public GDriveFileObject(FileElement fileElement) {
        this.metadata = new GDriveMetadata(fileElement.getModified(), fileElement.getUrl());
        GDriveMetadataHelper.copyMetadata(fileElement, this);
    }

    /**
     * A target known only by its Drive id, as the sync requests build it.
     */
    public GDriveFileObject(String id) {
        // Only the id is known here, so getUrl returns null and the name and path keep their
        // defaults.
        this.metadata = new GDriveMetadata(id, null);
        setSourceType(SourceType.SourceTypeGoogleDrive);
    }

    @Override
    public String getId() {
        return metadata.getId();
    }

    @Override
    public String getUrl() {
        return metadata.getUrl();
    }

    @Override
    public ISyncObject createSyncObject() {
        // On such devices no sync object is made, so callers must handle null.
        if(DeviceContext.isNotPlayStoreTablet()) {
            return null;
        }
        return GDriveMetadataHelper.createSyncObject(this, getParent());
    }

    @Override
    public boolean equals(Object o) {
        // Equal only when FileObject's check (class, path, name, origin) passes and the metadata
        // also matches; hashCode mixes both parts, so equal objects hash alike.
        return super.equals(o) && o instanceof GDriveFileObject && ObjectsCompat.equals(metadata, ((GDriveFileObject) o).metadata);
    }

    @Override
    public int hashCode() {
        return ObjectsCompat.hash(super.hashCode(), metadata.hashCode());
    }
}
