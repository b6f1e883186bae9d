/*
 * Represents a file already on the device as a sync object: it reports a local-internal source,
 * treats upload as an instant success, and ignores most other sync settings and actions. Only the
 * file's absolute path goes into a Parcel, and LocalSyncObjectCreator reads that path back to
 * build a new instance around a fresh File.
 */
package com.evnenor.core.cloudservices.projectSync.syncObject;

import android.os.Parcel;
import android.os.Parcelable;

import com.evnenor.cloudservices.SourceType;
import progress.ProgressListener;

import java.io.File;

public class LocalSyncObject implements ISyncObject
{
    /**
     * Must be non-null by the time writeToParcel runs, since that calls getAbsolutePath on it; the
     * constructor stores whatever it is given without checking.
     */
    private File mFile;
    private boolean bCancelled = false;

    /**
     * Android finds this field by the exact name CREATOR when rebuilding instances from a Parcel,
     * so it must stay public and static.
     */
    public static final Parcelable.Creator<ISyncObject> CREATOR = new LocalSyncObjectCreator();

    public LocalSyncObject(File file)
    {
        mFile = file;
    }

    @Override
    public final SourceType getSourceType()
    {
        return SourceType.SourceTypeLocalInternal;
    }

    public final void                  setProgressListener(ProgressListener pl)                                  {}
    // A local object needs no upload, so the callback is notified right away.
    @Override public final void        upload(Callback2 uploadCallback)                               {    uploadCallback.onSuccess();}
    @Override public final void        setOriginalFileName(String fileName)                                      {}
    @Override public final void        setFileName(String fileName)                                              {}
    @Override public final void        setFile(File file)                                                        {}
    @Override public final File        getFile()                                                                 { return null; }
    @Override public final void        setLocalSyncObject(LocalSyncObject localSyncObject)                       {}
    @Override public final LocalSyncObject getLocalSyncObject()                                                  { return null; }
    @Override public final void        setOverwrite(boolean overwrite)                                           {}
    @Override public final boolean     isEditable()                                                              { return false; }
    @Override public final boolean     isSupported()                                                             { return false; }
    @Override public final void        setDriveApi(driveapi.ProgressListener driveClient)                        {}
    @Override public final void        sync(SyncListener syncListener)                                           {}

    @Override
    public final void cancel()
    {
        // This interrupts the thread that calls cancel, not any other thread, before the flag is
        // set.
        Thread.currentThread().interrupt();
        bCancelled = true;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Only the path is written, so a rebuilt object holds a new File with the same path;
        // createFromParcel must read exactly this one string.
        dest.writeString(mFile.getAbsolutePath());
    }
}
