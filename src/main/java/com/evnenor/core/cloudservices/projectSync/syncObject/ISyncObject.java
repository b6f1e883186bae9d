/*
 * Contract for one file to be synced with a cloud source; it extends Parcelable so that a
 * configured sync object can be written into a Parcel and restored.
 */
package com.evnenor.core.cloudservices.projectSync.syncObject;

import android.os.Parcelable;

import com.evnenor.cloudservices.SourceType;

import driveapi.ProgressListener;

import java.io.File;

public interface ISyncObject extends Parcelable {

    SourceType getSourceType();

    /**
     * In GDriveSyncObject, sync does nothing until an upload has resolved the remote target.
     */
    void upload(Callback2 callback);

    void sync(SyncListener listener);

    void cancel();

    void setDriveApi(ProgressListener driveApi);

    void setOriginalFileName(String originalFileName);

    //Name of remote file
    void setFileName(String fileName);

    void setFile(File file);

    File getFile();

    void setLocalSyncObject(LocalSyncObject fileSyncObject);

    LocalSyncObject getLocalSyncObject();

    void setOverwrite(boolean overwrite);

    boolean isEditable();

    boolean isSupported();
}
