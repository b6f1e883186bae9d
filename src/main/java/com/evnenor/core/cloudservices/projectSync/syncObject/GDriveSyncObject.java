/*
 * Syncs one local file to Google Drive in two phases. upload() first lets an optional
 * LocalSyncObject prepare the local files, then queries Drive for the target (the renamed target
 * if the file name changed) and keeps the found item in remoteFile and the request handle in
 * uploadRequest. sync() uses that state to create or update the remote file, and cancel() clears
 * it so a late query result is dropped and sync() does nothing. Only configuration is parcelled,
 * so a restored object needs setDriveApi and a new upload() before sync().
 */
package com.evnenor.core.cloudservices.projectSync.syncObject;

import android.os.Parcel;
import android.os.Parcelable;

import com.evnenor.cloudservices.ResourceType;
import com.evnenor.cloudservices.SourceType;

import driverequests.DriveItemResult;
import driverequests.DriveItemUpdate;
import driverequests.FileRequest;

import drivemodel.DriveItem;

import driveapi.FileCallback;
import driveapi.ProgressListener;
import driveapi.ResultListener;

import drivetasks.UploadRequest;

import java.io.File;
import java.util.List;

public class GDriveSyncObject implements ISyncObject {

    /**
     * Item found by the query in uploadByName; sync() needs it and cancel() clears it.
     */
    DriveItem remoteFile;
    /**
     * Handle returned by queryFile; it is passed to the create and update calls, cancelled by
     * cancel(), and cleared when the query returns no result.
     */
    UploadRequest uploadRequest;
    private Target fileTarget;
    private Target renamedFileTarget;
    /**
     * Drive client used for the query, create and update calls; without it uploadByName fails at
     * once.
     */
    private ProgressListener driveApi;
    /**
     * Kept in a field so that cancel() can null it, which makes the pending query callback skip
     * both result handling and the caller's callback.
     */
    ResultListener<DriveItemResult> listener;

    /**
     * Immutable description of what to look up on Drive: a name and a resource type.
     */
    public static class Target implements Parcelable {

        private final String name;
        private final ResourceType resourceType;

        public Target(String targetName, ResourceType resourceType) {
            this.name = targetName;
            this.resourceType = resourceType;
        }

        public final String getName() {
            return name;
        }

        public final ResourceType getResourceType() {
            return resourceType;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            // The enum is written by constant name and read back with valueOf, so renaming a
            // constant breaks parcels written under the old name.
            dest.writeString(resourceType.name());
        }

        public static final Parcelable.Creator<Target> CREATOR
                = new Parcelable.Creator<Target>() {
            public Target createFromParcel(Parcel in) {

                final String name = in.readString();
                final ResourceType resourceType = ResourceType.valueOf(in.readString());

                return new Target(name, resourceType);
            }

            public Target[] newArray(int size) {
                return new Target[size];
            }
        };
    }

    private LocalSyncObject localSyncObject;
    private String originalFileName;
    String fileName;
    private File file;
    /**
     * Default true: an existing remote file with the same name is updated unless this is turned
     * off.
     */
    private boolean overwrite = true;
    /**
     * Shared default for missing targets, with no name and folder type; one instance can be shared
     * because Target has only final fields.
     */
    private static final Target defaultTarget = new Target(null, ResourceType.eResourceType_Folder);

    public GDriveSyncObject(Target fileTarget, Target renamedFileTarget) {
        // Null targets are replaced so that later getName and getResourceType calls do not have to
        // handle null.
        if (fileTarget == null) fileTarget = defaultTarget;
        if (renamedFileTarget == null) renamedFileTarget = defaultTarget;
        this.fileTarget = fileTarget;
        this.renamedFileTarget = renamedFileTarget;
    }

    @Override
    public final SourceType getSourceType() {
        return SourceType.SourceTypeGoogleDrive;
    }

    @Override
    public final void setDriveApi(ProgressListener driveApi) {
        this.driveApi = driveApi;
    }

    @Override
    public final void setOriginalFileName(String originalFileName) {
        this.originalFileName = originalFileName;
    }

    @Override
    public final void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public final void setFile(File file) {
        this.file = file;
    }

    @Override
    public final File getFile() {
        return file;
    }

    @Override
    public final void setLocalSyncObject(LocalSyncObject fileSyncObject) {
        localSyncObject = fileSyncObject;
    }

    @Override
    public final LocalSyncObject getLocalSyncObject() {
        return localSyncObject;
    }

    @Override
    public final void setOverwrite(boolean overwrite) {
        this.overwrite = overwrite;
    }

    @Override
    public final boolean isEditable() {
        return true;
    }

    @Override
    public final boolean isSupported() {
        return true;
    }

    @Override
    public final void upload(final Callback2 callback) {
        // Chosen before the asynchronous step, from the names set at this point; for example,
        // originalFileName "plan" with fileName "plan2" selects renamedFileTarget.
        final Target chosenTarget = isRenamed() ? renamedFileTarget : fileTarget;

        if (localSyncObject != null) {
            //Prepare local files for uploading
            localSyncObject.upload(new Callback2() {
                @Override
                public void onSuccess() {
                    uploadByName(fileName, callback, chosenTarget);
                }

                @Override
                public void onFailure() {
                    if (callback != null) {
                        callback.onFailure();
                    }
                }
            });
        } else {
            uploadByName(fileName, callback, chosenTarget);
        }
    }

    private void uploadByName(String fileName, final Callback2 callback, Target target) {
        // Without a Drive client the caller is told of failure immediately and no state changes.
        if (driveApi == null) {
            if (callback != null) {
                callback.onFailure();
            }
        } else {
            listener = new ResultListener<DriveItemResult>() {
                public void onResult(DriveItemResult result) {
                    if (result != null) {
                        remoteFile = result.getDriveItem();
                    }
                }
            };
            DriveItem targetItem = new DriveItem();
            targetItem.targetName = target.getName();
            targetItem.resourceType = target.getResourceType();

            // The returned handle is stored so that later create or update calls and cancel() can
            // use it.
            uploadRequest = driveApi.queryFile(
                    fileName,
                    new DriveItemResult(targetItem),
                    new ResultListener<DriveItemResult>() {
                        public void onResult(DriveItemResult result) {
                            // Null here means cancel() ran, so the result is ignored and the
                            // caller gets no callback.
                            if (listener != null) {
                                listener.onResult(result);
                                // The listener above has already stored a non-null result into
                                // remoteFile, so sync() can proceed.
                                if (result != null) {
                                    if (callback != null) {
                                        callback.onSuccess();
                                    }
                                } else {
                                    // Clearing the handle makes a later sync() return early.
                                    uploadRequest = null;
                                    if (callback != null) {
                                        callback.onFailure();
                                    }
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public final void sync(final SyncListener listener) {
        // Returns without notifying the listener when no target was found, its type is unknown,
        // the query failed or never ran, cancel() ran, or no local file was set.
        if (remoteFile == null
                || remoteFile.resourceType == null
                || uploadRequest == null
                || file == null) {
            return;
        }
        final FileCallback callback = new FileCallback() {
            @Override
            public void onSuccess() {
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onFailure() {
                if (listener != null) {
                    listener.onFailure();
                }
            }
        };
        // A folder target means the file goes inside it; any other type means the found item
        // itself is the file to update.
        if (remoteFile.resourceType == ResourceType.eResourceType_Folder) {
            final File localFile = file;
            DriveItem remoteItem = null;
            final List<DriveItem> remoteChildren = remoteFile.getChildren();
            if (!remoteChildren.isEmpty()) {
                for (DriveItem child : remoteChildren) {
                    // Slashes are stripped from the remote title before comparing, so title
                    // "notes/" matches local file "notes"; the first match wins.
                    if (child.title.replace("/", "").equals(localFile.getName())) {
                        remoteItem = child;
                        break;
                    }
                }
            }
            //Check whether the remote folder already has a file with this name
            if (remoteItem == null || isRenamed()) {
                //Create a new file
                createFile(localFile, remoteFile, callback);
            } else if (overwrite) {
                //Overwrite remote file
                updateFile(localFile, remoteItem, callback);
            } else {
                // With overwrite off, a same-named remote file is kept and a new file is created
                // next to it.
                createFile(localFile, remoteFile, callback);
            }
        } else {
            updateFile(file, remoteFile, callback);
        }
    }

    /**
     * Counts as renamed only when an original name was set and it differs from the current
     * fileName.
     */
    private boolean isRenamed() {
        return originalFileName != null && !fileName.equals(originalFileName);
    }

    /**
     * Returns the first child whose slash-stripped title equals the local file name, or null if
     * none does.
     */
    private static DriveItem findChildByName(File localFile, DriveItem parentRemoteItem) {
        for (DriveItem child : parentRemoteItem.getChildren()) {
            if (child.title.replace("/", "").equals(localFile.getName())) {
                return child;
            }
        }
        return null;
    }

    /**
     * Keeps the existing item's identity and sends fileName as the remote name along with the
     * local file's absolute path.
     */
    private void updateFile(File localFile, DriveItem existingRemoteFile, FileCallback callback) {
        FileRequest request = new FileRequest(existingRemoteFile);
        request.setFileName(fileName);
        request.setLocalPath(localFile.getAbsolutePath());
        driveApi.updateFile(
                uploadRequest,
                request,
                callback);
    }

    /**
     * Creates a fresh item under parentRemoteItem, named fileName and filled from the local file's
     * absolute path.
     */
    private void createFile(File localFile, DriveItem parentRemoteItem, FileCallback callback) {
        DriveItem newRemoteFile = new DriveItem();
        FileRequest request = new FileRequest(newRemoteFile);
        request.setFileName(fileName);
        request.setLocalPath(localFile.getAbsolutePath());
        DriveItemUpdate update = new DriveItemUpdate(parentRemoteItem);
        driveApi.createFile(
                uploadRequest,
                request,
                update,
                callback);
    }

    /**
     * Clears the found item so that sync() returns early, and drops the listener so a query still
     * running reports nothing; the handle itself is cancelled but kept.
     */
    @Override
    public final void cancel() {
        listener = null;
        remoteFile = null;
        if (uploadRequest != null) {
            uploadRequest.cancel();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the reads in CREATOR; remoteFile, uploadRequest,
        // driveApi and listener are not written.
        dest.writeParcelable(localSyncObject, -1);
        dest.writeParcelable(fileTarget, -1);
        dest.writeParcelable(renamedFileTarget, -1);
        dest.writeString(originalFileName);
        dest.writeString(fileName);
        // The file travels as its absolute path, with null meaning no file.
        dest.writeString(file != null ? file.getAbsolutePath() : null);
        // Stored as one byte, 1 for true; any non-zero byte reads back as true.
        dest.writeByte((byte) (overwrite ? 1 : 0));
    }

    public static final Parcelable.Creator<ISyncObject> CREATOR
            = new Parcelable.Creator<ISyncObject>() {
        public ISyncObject createFromParcel(Parcel in) {

            ISyncObject syncObject;
            LocalSyncObject localSyncObject = in.readParcelable(LocalSyncObject.class.getClassLoader());
            Target fileTarget = in.readParcelable(Target.class.getClassLoader());
            Target renamedFileTarget = in.readParcelable(Target.class.getClassLoader());
            String originalFileName = in.readString();
            String fileName = in.readString();
            String filePath = in.readString();
            File file = (filePath != null) ? new File(filePath) : null;
            boolean overwrite = (in.readByte() != 0);

            //Create object
            syncObject = new GDriveSyncObject(fileTarget, renamedFileTarget);
            syncObject.setLocalSyncObject(localSyncObject);
            syncObject.setOriginalFileName(originalFileName);
            syncObject.setFileName(fileName);
            syncObject.setFile(file);
            syncObject.setOverwrite(overwrite);

            return syncObject;
        }

        public ISyncObject[] newArray(int size) {
            return new GDriveSyncObject[size];
        }
    };
}
