package com.evnenor.cloudservices.dirLoaders.fileMetadata;

import com.evnenor.cloudservices.ResourceType;
import com.evnenor.cloudservices.projectSync.syncobject.ISyncObject;

import java.util.Date;

/**
 * An entry of a Google Drive listing: the Drive id and url next to the file object's own fields.
 */
public interface IGDriveFileObject {

    String getId();

    String getUrl();

    String getName();

    ResourceType getResourceType();

    String getLocalPath();

    int getSize();

    Date getModifiedDate();

    ISyncObject createSyncObject();

    /**
     * The folder that holds the entry.
     */
    Object getParent();

    /**
     * The Drive id of the folder that holds the entry, or null when it has no known parent.
     */
    default String getParentId() {
        Object parent = getParent();
        return parent instanceof IGDriveFileObject ? ((IGDriveFileObject) parent).getId() : null;
    }
}
