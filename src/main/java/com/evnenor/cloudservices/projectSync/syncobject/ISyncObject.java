/*
 * One end of a sync, local or remote, made Parcelable so it can be passed between Android
 * components. Callers set the name, file and service, call prepare, and call sync after
 * onPrepared. Local ends ignore the setters that only the remote end needs.
 */
package com.evnenor.cloudservices.projectSync.syncobject;

import android.os.Parcelable;

import com.evnenor.cloudservices.SourceType;
import com.evnenor.cloudservices.projectSync.ISyncService;

import java.io.File;

public interface ISyncObject extends Parcelable
{
    SourceType getSourceKind();

    void prepare(IOnPrepareListener prepareListener);

    void setSyncService(ISyncService syncService);

    void setOriginalName(String originalName);

    void sync(IOnSyncListener syncListener);

    SourceType getSourceType();

    boolean isRemote();

    void setName(String name);

    LocalSyncObject getLocalObject();

    void setLocalObject(LocalSyncObject localObject);

    void setUpdateExisting(boolean updateExisting);

    File getLocalFile();

    void setLocalFile(File localFile);

    interface IOnPrepareListener
    {
        void onPrepared();

        void onError();
    }

    interface IOnSyncListener
    {
        void onSuccess(String resultId);

        void onError();
    }
}
