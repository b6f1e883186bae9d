/*
 * Local end of a sync. sync moves the local file into targetDirectory under a destination name
 * chosen by ensureUniqueFile. prepare completes at once, and the service, name, original-name,
 * update and nested-object setters are ignored. Only the target directory, source type and file
 * path survive parcelling.
 */
package com.evnenor.cloudservices.projectSync.syncobject;

import android.os.Parcel;

import com.evnenor.cloudservices.SourceType;
import com.evnenor.cloudservices.projectSync.ISyncService;
import com.weltaren.common.storage.fileutils.FileNameUtilityKt;
import com.weltaren.common.storage.fileutils.FileOperationsKt;

import java.io.File;

public class LocalSyncObject implements ISyncObject
{
    public static final Creator<ISyncObject> CREATOR = new Creator<ISyncObject>()
    {
        @Override
        public ISyncObject createFromParcel(Parcel source)
        {
            // The read order matches writeToParcel. A null or empty path leaves the local file
            // null.
            String targetStringPath = source.readString();
            SourceType sourceType = SourceType.valueOf(source.readString());
            String localFileString = source.readString();

            File localFile = null;
            if (localFileString != null && !localFileString.isEmpty())
            {
                localFile = new File(localFileString);
            }

            // The target directory is never null here, because writeToParcel dereferences it when
            // writing.
            LocalSyncObject result = new LocalSyncObject(new File(targetStringPath), sourceType);
            result.setLocalFile(localFile);

            LocalSyncObject innerObject = result.getLocalObject();
            if (innerObject != null)
            {
                innerObject.setLocalFile(localFile);
            }

            return result;
        }

        @Override
        public ISyncObject[] newArray(int size)
        {
            return new LocalSyncObject[size];
        }
    };

    public final File targetDirectory;
    public boolean copied = false;
    public File localFile;
    public final SourceType sourceType;

    public LocalSyncObject(File targetDirectory, SourceType sourceType)
    {
        this.targetDirectory = targetDirectory;
        this.sourceType = sourceType;
    }

    @Override
    public SourceType getSourceKind()
    {
        // Always reports local internal; getSourceType instead returns the value passed to the
        // constructor.
        return SourceType.SourceTypeLocalInternal;
    }

    @Override
    public void prepare(IOnPrepareListener prepareListener)
    {
        if (prepareListener != null)
        {
            // Completes synchronously, so GDriveSyncObject.prepare continues to its remote step
            // within this call.
            prepareListener.onPrepared();
        }
    }

    @Override
    public void setSyncService(ISyncService syncService) {}

    @Override
    public void setOriginalName(String originalName) {}

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public LocalSyncObject getLocalObject()
    {
        return null;
    }

    /**
     * A local object is its own local end and keeps no inner one, as getLocalObject tells.
     */
    @Override
    public void setLocalObject(LocalSyncObject localObject) {}

    @Override
    public void setUpdateExisting(boolean updateExisting) {}

    @Override
    public void sync(IOnSyncListener syncListener)
    {
        if (!copied)
        {
            if (targetDirectory != null && localFile != null)
            {
                // Example: a target of /data/proj and a file a.txt give /data/proj/a.txt. The
                // result of ensureUniqueFile on that path is the destination used.
                String targetStringPath = targetDirectory.getAbsolutePath() + File.separator + localFile.getName();
                File targetFile = new File(targetStringPath);
                File uniqueTargetFile = FileNameUtilityKt.ensureUniqueFile(targetFile);

                FileOperationsKt.moveFile(localFile, uniqueTargetFile);

                copied = false;
            }
        }
    }

    @Override
    public SourceType getSourceType()
    {
        return sourceType;
    }

    @Override
    public boolean isRemote()
    {
        return false;
    }

    @Override
    public void setName(String name) {}

    @Override
    public File getLocalFile()
    {
        return localFile;
    }

    @Override
    public void setLocalFile(File localFile)
    {
        this.localFile = localFile;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The order here is the one CREATOR reads. targetDirectory must be non-null.
        dest.writeString(targetDirectory.getAbsolutePath());
        dest.writeString(sourceType.name());
        dest.writeString(localFile != null ? localFile.getAbsolutePath() : null);
    }
}
