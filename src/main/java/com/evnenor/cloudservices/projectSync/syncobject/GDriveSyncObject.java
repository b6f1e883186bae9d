/*
 * Describes one sync to Google Drive: an optional local end, original and renamed target folders,
 * names and a local file. prepare first lets the local object prepare, then asks the ISyncService
 * for a request against the chosen target, keeping the returned remote file and request. sync then
 * updates an existing child in the remote folder, creates a new file there, or overwrites the
 * remote file itself. The expected call order is setSyncService, setName and setLocalFile, then
 * prepare, and sync after onPrepared. Parcelling keeps only configuration, so a restored object
 * needs a service and prepare again.
 */
package com.evnenor.cloudservices.projectSync.syncobject;

import android.os.Parcel;
import android.os.Parcelable;

import com.evnenor.cloudservices.ResourceType;
import com.evnenor.cloudservices.SourceType;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.GDriveFileObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.GDriveFolderObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.IGDriveFileObject;
import com.evnenor.cloudservices.projectSync.ISyncService;
import com.evnenor.cloudservices.projectSync.syncQueue.SyncRequest;
import com.weltaren.common.storage.fileutils.FileNameUtilityKt;

import java.io.File;
import java.util.List;

public class GDriveSyncObject implements ISyncObject
{
    /**
     * Folder with a null resource id, used in place of a null target so prepareRequest can read
     * both fields.
     */
    public static final Target DEFAULT_TARGET = new Target(null, ResourceType.Folder);

    public static final Creator<ISyncObject> CREATOR = new Creator<ISyncObject>()
    {
        @Override
        public ISyncObject createFromParcel(Parcel source)
        {
            // The read order must match writeToParcel: local object, the two targets, original
            // name, name, file path, flag and source type name. remoteFile, syncService and
            // syncRequest are not written.
            LocalSyncObject localObject = source.readParcelable(LocalSyncObject.class.getClassLoader());
            Target originalTarget = source.readParcelable(Target.class.getClassLoader());
            Target renamedTarget = source.readParcelable(Target.class.getClassLoader());

            String originalName = source.readString();
            String name = source.readString();
            File localFile = null;
            String filePath = source.readString();
            if (filePath != null)
            {
                localFile = new File(filePath);
            }
            boolean updateExisting = source.readByte() != 0;
            SourceType sourceType = SourceType.valueOf(source.readString());

            GDriveSyncObject result = new GDriveSyncObject(originalTarget, renamedTarget, sourceType);

            result.setLocalObject(localObject);
            result.setOriginalName(originalName);
            result.setName(name);
            result.setLocalFile(localFile);
            result.setUpdateExisting(updateExisting);

            return result;
        }

        @Override
        public ISyncObject[] newArray(int size)
        {
            return new GDriveSyncObject[size];
        }
    };

    public Target originalTarget;
    public Target renamedTarget;
    public LocalSyncObject localObject;
    public IGDriveFileObject remoteFile;
    public ISyncService syncService;
    public SyncRequest syncRequest;
    public ISyncService.IOnPrepareRequestListener prepareRequestListener;
    public File localFile;
    public String name;
    public String originalName;
    /**
     * By default, sync overwrites a same-named child in the remote folder instead of creating
     * another.
     */
    public boolean updateExisting = true;
    /**
     * sourceType is whatever the caller passed; getSourceKind reports Google Drive regardless of
     * it.
     */
    public final SourceType sourceType;

    public GDriveSyncObject(Target originalTarget, Target renamedTarget, SourceType sourceType)
    {
        if (originalTarget == null)
        {
            originalTarget = DEFAULT_TARGET;
        }

        if (renamedTarget == null)
        {
            renamedTarget = DEFAULT_TARGET;
        }

        this.originalTarget = originalTarget;
        this.renamedTarget = renamedTarget;
        this.sourceType = sourceType;
    }

    @Override
    public SourceType getSourceKind()
    {
        return SourceType.SourceTypeGoogleDrive;
    }

    @Override
    public void prepare(final IOnPrepareListener prepareListener)
    {
        // The target is fixed before any preparation: the renamed target when name differs from
        // originalName, otherwise the original one.
        final Target resolvedTarget = isRenamed() ? this.renamedTarget : this.originalTarget;

        if (this.localObject != null)
        {
            // Remote preparation starts only after the local object reports success; a local
            // failure goes straight to the caller's onError.
            this.localObject.prepare(new IOnPrepareListener()
            {
                @Override
                public void onPrepared()
                {
                    GDriveSyncObject.this.prepareRequest(name, prepareListener, resolvedTarget);
                }

                @Override
                public void onError()
                {
                    if (prepareListener != null)
                    {
                        prepareListener.onError();
                    }
                }
            });
        }
        else
        {
            prepareRequest(name, prepareListener, resolvedTarget);
        }
    }

    @Override
    public void setSyncService(ISyncService syncService)
    {
        this.syncService = syncService;
    }

    @Override
    public void setOriginalName(String originalName)
    {
        this.originalName = originalName;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public final boolean isRenamed()
    {
        // False while originalName is null. Otherwise name must already be set. Example:
        // originalName "a" with name "b" gives true.
        return originalName != null && !name.equals(originalName);
    }

    public final File renameForUpload(File input)
    {
        File result = input;
        String originalName = input.getName();
        // The file's name is passed through replaceExtensionIfMatches with "explain". Only when
        // the result differs from name is renameFile asked to give the file name; otherwise the
        // input is returned as is.
        String rename = FileNameUtilityKt.replaceExtensionIfMatches(originalName, "explain");

        if (!rename.equals(name))
        {
            result = GoogleSyncUtilityKt.renameFile(result, name, null);
        }

        return result;
    }

    public final IGDriveFileObject findChild(File localFile, GDriveFolderObject folderObject)
    {
        List<FileObject> children = folderObject.getChildren();

        for (FileObject child : children)
        {
            // Any "/" is removed from child names before an exact match with the local file's
            // name, so "docs/" matches "docs". The first matching child that is an
            // IGDriveFileObject is returned; other matches are skipped.
            String childName = child.getName().replace("/", "");
            if (childName.equals(localFile.getName()))
            {
                if (child instanceof IGDriveFileObject)
                {
                    return (IGDriveFileObject)child;
                }
            }
        }

        return null;
    }

    public final void prepareRequest(final String name, final IOnPrepareListener prepareListener, Target targetFolder)
    {
        // Without a service, preparation fails at once and no request is created.
        if (syncService == null)
        {
            if (prepareListener != null)
            {
                prepareListener.onError();
            }
            return;
        }

        // Kept in a field; the createRequest callback below calls through it to store the remote
        // file.
        prepareRequestListener = new ISyncService.IOnPrepareRequestListener()
        {
            @Override
            public void onPrepared(FileObject file)
            {
                if (file != null)
                {
                    remoteFile = (IGDriveFileObject) file;
                }
            }
        };

        // With DEFAULT_TARGET, this folder has a null resource id.
        FileObject<GDriveFolderObject> folder = new GDriveFileObject(targetFolder.getResourceId());
        folder.setResourceType(targetFolder.getResourceType());

        // syncRequest holds what createRequest returns, and the callback may run later. A null
        // file clears syncRequest and reports an error, so a later sync does nothing.
        syncRequest = syncService.createRequest(name, folder, new ISyncService.IOnPrepareRequestListener()
        {
            @Override
            public void onPrepared(FileObject file)
            {
                if (prepareRequestListener != null)
                {
                    prepareRequestListener.onPrepared(file);

                    if (file != null)
                    {
                        if (prepareListener != null)
                        {
                            prepareListener.onPrepared();
                        }
                    }
                    else
                    {
                        syncRequest = null;

                        if (prepareListener != null)
                        {
                            prepareListener.onError();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void setLocalObject(LocalSyncObject localObject)
    {
        this.localObject = localObject;
    }

    public final void updateFile(File localFile, IGDriveFileObject fileObject, ISyncService.IOnSyncRequestListener syncRequestListener)
    {
        File finalFile = renameForUpload(localFile);
        // The existing Drive file is addressed by its id and given the current name and the local
        // path of the (possibly renamed) upload file.
        FileObject<GDriveFolderObject> destination = new GDriveFileObject(fileObject.getId());
        destination.setName(name);
        destination.setLocalPath(finalFile.getAbsolutePath());

        syncService.startSync(syncRequest, destination, syncRequestListener);
    }

    public final void createFileInFolder(File localFile, IGDriveFileObject parent, ISyncService.IOnSyncRequestListener syncRequestListener)
    {
        File finalFile = renameForUpload(localFile);

        // The source has an empty id because it is not yet a Drive file. The parent is passed to
        // syncToFolder by its id.
        FileObject<GDriveFolderObject> source = new GDriveFileObject("");
        source.setName(name);
        source.setLocalPath(finalFile.getAbsolutePath());

        GDriveFolderObject destination = new GDriveFolderObject(parent.getId());

        syncService.syncToFolder(syncRequest, source, destination, syncRequestListener);
    }

    @Override
    public void sync(final IOnSyncListener syncListener)
    {
        // Without a prepared remote file that has a type, a request, and a local file, sync
        // returns without any callback.
        if (remoteFile != null &&
            remoteFile.getResourceType() != null &&
            syncRequest != null &&
            localFile != null)
        {
            ISyncService.IOnSyncRequestListener syncRequestListener = new ISyncService.IOnSyncRequestListener()
            {
                @Override
                public void onError(String errorMessage)
                {
                    if (syncListener != null)
                    {
                        syncListener.onSuccess(errorMessage);
                    }
                }

                @Override
                public void onSuccess()
                {
                    if (syncListener != null)
                    {
                        syncListener.onError();
                    }
                }
            };

            // For a folder, a child named like the local file is updated only if the name is
            // unchanged and updateExisting holds; otherwise a new file is created in the folder.
            // Example: the folder holds "a.txt", the local file is "a.txt" and originalName is
            // null, so the child is updated. When the remote is not a folder, it is overwritten
            // directly.
            if ((remoteFile.getResourceType() == ResourceType.Folder) &&
                (remoteFile instanceof GDriveFolderObject))
            {
                GDriveFolderObject folder = (GDriveFolderObject)remoteFile;
                IGDriveFileObject child = findChild(localFile, folder);
                boolean renamed = isRenamed();

                if (child != null && !renamed && updateExisting)
                {
                    updateFile(localFile, child, syncRequestListener);
                }
                else
                {
                    createFileInFolder(localFile, remoteFile, syncRequestListener);
                }
            }
            else
            {
                updateFile(localFile, remoteFile, syncRequestListener);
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
        return true;
    }

    @Override
    public void setName(String name)
    {
        this.name = name;
    }

    @Override
    public LocalSyncObject getLocalObject()
    {
        return localObject;
    }

    @Override
    public void setUpdateExisting(boolean updateExisting)
    {
        this.updateExisting = updateExisting;
    }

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
        // The write order is the one CREATOR reads back. localFile is stored as its absolute path,
        // or null.
        dest.writeParcelable(localObject, -1);
        dest.writeParcelable(originalTarget, -1);
        dest.writeParcelable(renamedTarget, -1);
        dest.writeString(originalName);
        dest.writeString(name);
        dest.writeString(localFile != null ? localFile.getAbsolutePath() : null);
        dest.writeByte((byte) (updateExisting ? 1 : 0));
        dest.writeString(sourceType.name());
    }

    /**
     * An immutable id and type pair naming a Drive resource. resourceType must be non-null for
     * writeToParcel, since its name() is written.
     */
    public static class Target implements Parcelable
    {

        public final String resourceId;
        public final ResourceType resourceType;

        public Target(String resourceId, ResourceType resourceType)
        {
            this.resourceId = resourceId;
            this.resourceType = resourceType;
        }

        public String getResourceId()
        {
            return resourceId;
        }

        public ResourceType getResourceType()
        {
            return resourceType;
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            dest.writeString(resourceId);
            dest.writeString(resourceType.name());
        }

        public static final Creator<Target> CREATOR = new Creator<Target>()
        {
            @Override
            public Target createFromParcel(Parcel source)
            {
                String id = source.readString();
                String resourceTypeString = source.readString();
                // Restored from the name() written by writeToParcel.
                ResourceType type = ResourceType.valueOf(resourceTypeString);
                return new Target(id, type);
            }

            @Override
            public Target[] newArray(int size)
            {
                return new Target[size];
            }
        };
    }
}
