/*
 * Queues and runs uploads of local files to Google Drive through one shared service instance. The
 * flow has two steps. createRequest enqueues a placeholder request keyed by local path, then
 * resolves the target and hands the prepared FileObject to the caller: a folder is loaded by id,
 * the root "EvneNor" folder is found or created, and a file is fetched by id. The caller then
 * passes that request to startSync or syncToFolder, which swap it out of the queue, attach an
 * upload and enqueue it again. The queue observer and GDriveSyncRequestListener decide when the
 * next request starts, and they report progress, errors and idleness to the single service-wide
 * listener.
 */
package com.evnenor.cloudservices.projectSync.gdrive;

import com.evnenor.sources.googledrive.clientcallback.IAuthorizationListener;
import com.evnenor.cloudservices.ResourceType;
import com.evnenor.cloudservices.dirLoaders.GDriveDirectoryLoader;
import com.evnenor.cloudservices.dirLoaders.IDirectoryLoader;
import com.evnenor.cloudservices.dirLoaders.LoadingState;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.GDriveFileObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.GDriveFolderObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.GDriveMetadataHelper;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.IGDriveFileObject;
import com.evnenor.cloudservices.dirLoaders.gdrive.LoadFolderTask;
import com.evnenor.cloudservices.googledrive.EEGoogleDriveClient;
import com.evnenor.cloudservices.googledrive.GoogleDriveUploadManager;
import com.evnenor.cloudservices.projectSync.ISyncService;
import com.evnenor.cloudservices.projectSync.ISyncServiceListener;
import com.evnenor.cloudservices.projectSync.syncQueue.GDriveSyncRequest;
import com.evnenor.cloudservices.projectSync.syncQueue.GDriveUploadRequest;
import com.evnenor.cloudservices.projectSync.syncQueue.SyncQueue;
import com.evnenor.cloudservices.projectSync.syncQueue.SyncRequest;
import com.evnenor.sources.FileElement.FileElement;
import com.evnenor.sources.googledrive.clientcallback.IGetElementCallback;
import com.evnenor.sources.googledrive.clientcallback.IOnCreateFolderCallback;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GoogleDriveSyncService implements IGoogleDriveSyncService {

    /**
     * Literal "/" matcher, used only to strip slashes from root entry names before they are
     * compared with the app folder name.
     */
    private static final Pattern slashPattern = Pattern.compile("/", Pattern.LITERAL);
    private ISyncServiceListener syncListener;

    /**
     * A request that is new or replaced is started at once only when the upload manager has no
     * active uploads. Otherwise it waits until a finished request calls startNext.
     */
    private final SyncQueue syncQueue = new SyncQueue(new SyncQueue.Observer() {
        @Override
        public void onEnqueued(SyncRequest request) {
            if (!getUploadManager().hasActiveUploads()) {
                getSyncQueue().startRequest(request);
            }
        }

        @Override
        public void onDuplicate(SyncRequest oldRequest, SyncRequest newRequest) {
            // The running state is read before replace, and a reset is signalled only when the
            // request being replaced was already running.
            boolean running = oldRequest.isRunning();
            getSyncQueue().replace(oldRequest, newRequest);
            if (running && getSyncListener() != null) {
                getSyncListener().onReset();
            }
        }

        @Override
        public void onReplaced(SyncRequest request) {
            if (!getUploadManager().hasActiveUploads()) {
                getSyncQueue().startRequest(request);
            }
        }
    });

    private final EEGoogleDriveClient driveClient = new EEGoogleDriveClient();
    private final GoogleDriveUploadManager uploadManager = new GoogleDriveUploadManager();

    /**
     * Holder idiom: the instance is built on first call, and JVM class initialisation makes that
     * creation happen once.
     */
    public static IGoogleDriveSyncService getInstance() {
        return GoogleDriveSyncService.SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final IGoogleDriveSyncService instance = new GoogleDriveSyncService();
    }

    private GoogleDriveSyncService() {
    }

    @Override
    public void pause() {
        // Drops every queued request without notifying anyone. cancel does the same and then
        // reports onPaused.
        this.syncQueue.cancelAll();
    }

    @Override
    public void cancel() {
        this.pause();
        if (syncListener != null) syncListener.onPaused();
    }

    @Override
    public void setListener(ISyncServiceListener listener) {
        this.syncListener = listener;
    }

    @Override
    public ISyncServiceListener getListener() {
        return syncListener;
    }

    @Override
    public boolean isActive() {
        // True while the queue holds any request, including prepared requests that are still
        // waiting for startSync.
        return syncQueue.getSize() > 0;
    }

    @Override
    public GDriveSyncRequest createRequest(String localPath, GDriveFileObject targetObject, ISyncService.IOnPrepareRequestListener listener) {
        // The key is the local path followed by the target id, or the path alone when the id is
        // null, e.g. "/p/a.txt" with id "abc" gives "/p/a.txtabc". The listener carries no caller
        // callback, so a failure at this stage reaches only the service listener.
        GDriveSyncRequest request = new GDriveSyncRequest(localPath + (targetObject.getId() != null ? targetObject.getId() : ""));
        request.setListener(new GDriveSyncRequestListener(null));
        if (syncListener != null) {
            // Progress -1 marks a request that has no upload percentage yet. The pending count is
            // read before this request is enqueued.
            syncListener.onProgress(new ISyncServiceListener.ProgressInfo(localPath, -1, syncQueue.getPendingCount()));
        }
        syncQueue.enqueue(request);

        ISyncService.IOnPrepareRequestListener internalListener = new ISyncService.IOnPrepareRequestListener() {
            @Override
            public void onPrepared(FileObject targetObject) {
                // A null target means preparation failed. The request is removed and reported as
                // an error, and the null is still forwarded to the caller.
                if (targetObject == null) {
                    completeRequest(request, localPath);
                }
                if (listener != null) listener.onPrepared(targetObject);
            }
        };
        // A folder target with a null id goes through prepareFolder to the root app folder. Any
        // other target is resolved by id first.
        if (targetObject.getType().equals(ResourceType.Folder)) {
            prepareFolder(new GDriveFolderObject(targetObject.getId()), internalListener);
        } else {
            resolveFileObject(targetObject, internalListener);
        }
        return request;
    }

    @Override
    public void startSync(final GDriveSyncRequest request, GDriveFileObject targetObject, final ISyncService.IOnSyncRequestListener listener) {
        // Works only on a request still queued. One that was removed by pause, by an error or by
        // completeRequest is ignored silently. It is removed and then enqueued again so that the
        // observer sees it with its upload attached.
        if (syncQueue.remove(request)) {
            File file = new File(targetObject.getLocalPath());
            GDriveUploadRequest uploadRequest = new GDriveUploadRequest(file, targetObject.getId()) {
                @Override
                public void upload(File file, String targetId) {
                    // The value returned by the upload manager is stored as the request size.
                    // onSizeChanged later passes that value to cancelUpload.
                    this.setSize(getUploadManager().uploadFile(file.getAbsolutePath(), targetId, this));
                }
            };
            // The target's name becomes the label that progress and error reports use.
            request.setTargetId(targetObject.getName());
            request.setUploadRequest(uploadRequest);
            request.setListener(new GDriveSyncRequestListener(listener));
            syncQueue.enqueue(request);
        }
    }

    @Override
    public void syncToFolder(GDriveSyncRequest request, final FileObject targetObject, final GDriveFolderObject containingFolder, ISyncService.IOnSyncRequestListener callback) {
        if (syncQueue.remove(request)) {
            File file = new File(targetObject.getLocalPath());
            // Uploads into the containing folder's id rather than the target's own id. The folder
            // is kept on the request for onFolderSynced.
            GDriveUploadRequest uploadRequest = new GDriveUploadRequest(file, containingFolder.getId()) {
                @Override
                public void upload(File file, String targetId) {
                    this.setSize(getUploadManager().uploadFileInFolder(file.getAbsolutePath(), targetId, this));
                }
            };
            request.setTargetId(targetObject.getName());
            request.setUploadRequest(uploadRequest);
            request.setListener(new GDriveSyncRequestListener(callback));
            request.setFolderObject(containingFolder);
            syncQueue.enqueue(request);
        }
    }

    /**
     * Uses a fresh loader for each call. A successful load reports the folder itself, not its
     * contents, a failed load reports null, and content updates are ignored.
     */
    private void loadFolderForSync(final GDriveFolderObject folder, final ISyncService.IOnPrepareRequestListener listener) {
        CustomGDriveDirectoryLoader loader = new CustomGDriveDirectoryLoader();
        loader.setFolderListener(new IDirectoryLoader.FolderLoadListener() {
            @Override
            public void onFolderContentsLoaded(List files) {
                if (listener != null) listener.onPrepared(folder);
            }

            @Override
            public void onFolderContentsUpdated(List files) {
            }

            @Override
            public void onFolderLoadFailed(FolderObject folder, LoadingState state) {
                if (listener != null) listener.onPrepared(null);
            }
        });
        loader.doOpenFolder(folder);
    }

    private void prepareRootFolder(final ISyncService.IOnPrepareRequestListener listener) {
        final CustomGDriveDirectoryLoader loader = new CustomGDriveDirectoryLoader();
        final GDriveFolderObject rootFolder = loader.getMyDriveFolder();
        loader.setFolderListener(new IDirectoryLoader.FolderLoadListener() {
            @Override
            public void onFolderContentsLoaded(List souboryInRootFolder) {
                // Reuse an existing app folder in the root, otherwise create it
                for (Object fileObjectInRoot : souboryInRootFolder) {
                    // The loader delivers a raw List, so each entry is cast.
                    String fileName = ((FileObject) fileObjectInRoot).getName();
                    // Slashes are taken out before comparing, so a folder whose name holds slashes
                    // around "EvneNor" still matches.
                    fileName = slashPattern.matcher(fileName).replaceAll(Matcher.quoteReplacement(""));
                    // The first entry that matches wins. An entry with the matching name that is
                    // not a folder is skipped.
                    if (fileName.equals("EvneNor") && ((FileObject) fileObjectInRoot) instanceof GDriveFolderObject) {
                        loadFolderForSync((GDriveFolderObject) fileObjectInRoot, listener);
                        return;
                    }
                }

                // Reached only when no matching folder sits in the root. A null element from the
                // callback becomes a null target, and createRequest treats that as failure.
                EEGoogleDriveClient driveClient = getDriveClient();
                driveClient.createFolder("EvneNor", null, new IOnCreateFolderCallback() {
                    @Override
                    public void onFolderCreated(FileElement element) {
                        if (listener != null) {
                            GDriveFolderObject folder = element != null ? new GDriveFolderObject(element) : null;
                            listener.onPrepared(folder);
                        }
                    }
                }, null);
            }

            @Override
            public void onFolderContentsUpdated(List files) {
            }

            @Override
            public void onFolderLoadFailed(FolderObject folder, LoadingState state) {
                if (listener != null) listener.onPrepared(null);
            }
        });
        loader.doOpenFolder(rootFolder);
    }

    private void resolveFileObject(IGDriveFileObject object, final ISyncService.IOnPrepareRequestListener listener) {
        EEGoogleDriveClient driveClient = getDriveClient();
        // A received element is converted into a FileObject, and a folder is then loaded before it
        // is reported. A null element, or the authorization callback, ends preparation with null.
        driveClient.getElement(object.getId(), new IGetElementCallback() {
            @Override
            public void onElementReceived(FileElement element) {
                if (element != null) {
                    FileObject resolvedTarget = GDriveMetadataHelper.createFileObject(element);
                    // Both checks are needed because the cast below requires the concrete folder
                    // class.
                    if (resolvedTarget.getType() == ResourceType.Folder && resolvedTarget instanceof GDriveFolderObject) {
                        loadFolderForSync((GDriveFolderObject) resolvedTarget, listener);
                    } else {
                        if (listener != null) listener.onPrepared(resolvedTarget);
                    }
                } else {
                    if (listener != null) listener.onPrepared(null);
                }
            }
        }, new IAuthorizationListener() {
            @Override
            public void onAuthorized() {
                if (listener != null) listener.onPrepared(null);
            }
        });
    }

    private void prepareFolder(GDriveFolderObject folderObject, ISyncService.IOnPrepareRequestListener listener) {
        // A null id selects the root app folder.
        if (folderObject.getId() != null) {
            loadFolderForSync(folderObject, listener);
        } else {
            prepareRootFolder(listener);
        }
    }

    /**
     * Removes a request whose preparation failed and reports an error with an empty message, keyed
     * by path. It reports onPaused when the queue is empty, and it does not start another request.
     */
    private void completeRequest(GDriveSyncRequest request, String path) {
        syncQueue.remove(request);
        if (syncListener != null) {
            syncListener.onError(path, "");
            if (syncQueue.getSize() == 0) {
                syncListener.onPaused();
            }
        }
    }

    /**
     * Routes the outcome of one request to its optional caller callback and to the service
     * listener, then moves the queue on.
     */
    private class GDriveSyncRequestListener implements SyncRequest.IListener<GDriveSyncRequest> {

        private final ISyncService.IOnSyncRequestListener listener;

        private GDriveSyncRequestListener(ISyncService.IOnSyncRequestListener listener) {
            this.listener = listener;
        }

        @Override
        public void onError(GDriveSyncRequest request, String errorMessage) {
            // Removing the request before notifyIfIdle keeps startNext from picking it again.
            getSyncQueue().remove(request);
            if (listener != null) {
                listener.onError(errorMessage);
            }
            if (syncListener != null) {
                syncListener.onError(request.getTargetId(), errorMessage);
            }

            notifyIfIdle();
        }

        @Override
        public void onSuccess(GDriveSyncRequest request) {
            // Unlike onError, this calls the caller callback before removing the request.
            if (listener != null) {
                listener.onSuccess();
            }
            getSyncQueue().remove(request);
            if (syncListener != null) {
                syncListener.onFolderSynced(request.getFolderObject());
            }

            notifyIfIdle();
        }

        @Override
        public void onSizeChanged(GDriveSyncRequest request, Double oldSize) {
            // The upload started under the old size value is cancelled, since that value is how
            // the upload manager identifies it.
            getUploadManager().cancelUpload(oldSize);
        }

        @Override
        public void onProgress(GDriveSyncRequest request, int progress) {
            if (syncListener != null) {
                syncListener.onProgress(new ISyncServiceListener.ProgressInfo(request.getTargetId(), progress, getSyncQueue().getPendingCount()));
            }
        }

        private void notifyIfIdle() {
            // startNext returns false when there is nothing to start, and the service then reports
            // that it is idle.
            if (!getSyncQueue().startNext()) {
                if (syncListener != null) {
                    syncListener.onPaused();
                }
            }
        }
    }

    /**
     * Directory loader that loads 100 items at a time and sends every notification to one
     * FolderLoadListener. Any folder state change is treated as a load failure, whatever the
     * state.
     */
    private static class CustomGDriveDirectoryLoader extends GDriveDirectoryLoader {

        private IDirectoryLoader.FolderLoadListener folderListener2;

        @Override
        public void startFolderLoad(GDriveFolderObject folderInfo, int itemsLoadCount, boolean putNetworkFileToTrash, LoadFolderTask.IListSuccessCallback listener) {
            // The caller's item count is replaced by 100.
            super.startFolderLoad(folderInfo, 100, putNetworkFileToTrash, listener);
        }

        @Override
        public void notifyFolderState(FolderObject folderInfo, LoadingState state) {
            if (folderListener2 != null) {
                folderListener2.onFolderLoadFailed(folderInfo, state);
            }
        }

        @Override
        public void notifyFolderLoaded(List files) {
            if (folderListener2 != null) {
                folderListener2.onFolderContentsLoaded(files);
            }
        }

        @Override
        public void notifyFolderUpdated(List files) {
            if (folderListener2 != null) {
                folderListener2.onFolderContentsUpdated(files);
            }
        }

        public void setFolderListener(IDirectoryLoader.FolderLoadListener folderListener) {
            this.folderListener2 = folderListener;
        }
    }

    /**
     * Package-private accessors, used by the anonymous and inner classes above.
     */
    SyncQueue getSyncQueue() {
        return syncQueue;
    }

    EEGoogleDriveClient getDriveClient() {
        return driveClient;
    }

    ISyncServiceListener getSyncListener() {
        return syncListener;
    }

    GoogleDriveUploadManager getUploadManager() {
        return uploadManager;
    }

    static Pattern getSlashPattern() {
        return slashPattern;
    }
}
