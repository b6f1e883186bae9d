/*
 * Represents a Google Drive folder, holding its id and URL metadata and a paging token alongside
 * the inherited folder fields. One constructor builds it from a listed FileElement, and
 * GDriveMetadataHelper copies that element's fields. The other builds it from a bare id as a
 * folder with Google Drive source and A-Z sorting. Equality and hashing add the metadata, which
 * compares by id only, to the inherited checks.
 */
package com.evnenor.cloudservices.dirLoaders.fileMetadata;

import androidx.core.util.ObjectsCompat;

import com.evnenor.cloudservices.ResourceType;
import com.evnenor.cloudservices.SourceType;
import com.evnenor.cloudservices.projectSync.syncobject.ISyncObject;
import com.evnenor.sources.FileElement.FileElement;
import com.weltaren.common.featureaccess.DeviceContext;

public class GDriveFolderObject extends FolderObject<GDriveFolderObject> implements IGDriveFileObject {

    public final GDriveMetadata metadata;
    /**
     * Token for the next page of children; the listing tasks send it only when the next page is
     * requested.
     */
    public String pageToken;

    public GDriveFolderObject(FileElement fileElement) {
        this.metadata = new GDriveMetadata(fileElement.getModified(), fileElement.getUrl());
        GDriveMetadataHelper.copyMetadata(fileElement, this);
    }

    public GDriveFolderObject(String id) {
        this.metadata = new GDriveMetadata(id, null);

        setResourceType(ResourceType.Folder);
        setSourceType(SourceType.SourceTypeGoogleDrive);
        setSortingType(SortingType.NAME_A_TO_Z);
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    public String getPageToken() {
        return pageToken;
    }

    public void setPageToken(String pageToken) {
        this.pageToken = pageToken;
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && o instanceof GDriveFolderObject && ObjectsCompat.equals(metadata, ((GDriveFolderObject) o).metadata);
    }

    @Override
    public String getUrl() {
        return metadata.getUrl();
    }

    @Override
    public ISyncObject createSyncObject() {
        if(DeviceContext.isNotPlayStoreTablet()) {
            return null;
        }
        // Passes itself as both origin and renamed, so both sync targets carry the same id and
        // resource type.
        return GDriveMetadataHelper.createSyncObject(this, this);
    }

    @Override
    public String getId() {
        return metadata.getId();
    }

    @Override
    public int hashCode() {
        return ObjectsCompat.hash(super.hashCode(), metadata.hashCode());
    }
}
