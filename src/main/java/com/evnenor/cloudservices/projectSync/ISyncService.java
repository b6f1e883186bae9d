/*
 * Declares a sync backend, generic over its folder, file and request types. createRequest builds a
 * request and answers through IOnPrepareRequestListener. startSync and syncToFolder take that
 * request and report through IOnSyncRequestListener. Progress and state go to the
 * ISyncServiceListener stored by setListener.
 */
package com.evnenor.cloudservices.projectSync;

import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject;
import com.evnenor.cloudservices.projectSync.syncQueue.SyncRequest;

public interface ISyncService<F extends FolderObject, T extends FileObject, R extends SyncRequest> {

    interface IOnSyncRequestListener {
        void onSuccess();

        void onError(String error);
    }

    interface IOnPrepareRequestListener {
        void onPrepared(FileObject remote);
    }

    void startSync(R request, T temp, IOnSyncRequestListener remote);

    boolean isActive();

    void pause();

    void cancel();

    ISyncServiceListener getListener();

    void setListener(ISyncServiceListener listener);

    R createRequest(String id, T remote, IOnPrepareRequestListener listener);

    void syncToFolder(R request, FileObject temp, F remoteFolder, IOnSyncRequestListener fileAddedToRequestListener);
}
