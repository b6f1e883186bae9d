/*
 * Represents a Drive item of the Explain type as a ProjectObject. It uses the same id and URL
 * metadata and the same copy step as the folder class. Equality and hashing add the id-based
 * metadata to the inherited checks.
 */
package com.evnenor.cloudservices.dirLoaders.fileMetadata;

import androidx.core.util.ObjectsCompat;

import com.evnenor.cloudservices.projectSync.syncobject.ISyncObject;
import com.evnenor.sources.FileElement.FileElement;
import com.weltaren.common.featureaccess.DeviceContext;

public class GDriveProjectObject extends ProjectObject<GDriveFolderObject> implements IGDriveFileObject {

    public final GDriveMetadata metadata;

    public GDriveProjectObject(FileElement fileElement) {
        super(null);
        this.metadata = new GDriveMetadata(fileElement.getModified(), fileElement.getUrl());
        GDriveMetadataHelper.copyMetadata(fileElement, this);
    }

    @Override
    public String getUrl() {
        return metadata.getUrl();
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && o instanceof GDriveProjectObject && ObjectsCompat.equals(metadata, ((GDriveProjectObject) o).metadata);
    }

    @Override
    public String getId() {
        return metadata.getId();
    }

    @Override
    public int hashCode() {
        return ObjectsCompat.hash(super.hashCode(), metadata.hashCode());
    }

    @Override
    public ISyncObject createSyncObject() {
        if(DeviceContext.isNotPlayStoreTablet()) {
            return null;
        }
        // The parent is cast to IGDriveFileObject and used as the renamed target; with no parent
        // set, the renamed target is null.
        return GDriveMetadataHelper.createSyncObject(this, (IGDriveFileObject) getParent());
    }
}
