/*
 * Wraps one GDriveUploadRequest as a queue entry, so that what the queue sees and reports is the
 * wrapper rather than the upload. setUploadRequest copies the wrapper's id onto the upload and
 * installs an UploadListener. That listener re-emits every upload event with the wrapper as its
 * source. isReady, start and notifySize delegate to the upload. Until an upload is attached, the
 * request is not ready, and start and notifySize do nothing. folderObject and targetId are only
 * held here for callers.
 */
package com.evnenor.cloudservices.projectSync.syncQueue;

import com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject;

public class GDriveSyncRequest extends SyncRequest
{
    public GDriveUploadRequest uploadRequest;
    public FolderObject folderObject;
    public String targetId;

    /**
     * The identifier replaces the random id assigned by SyncRequest, and setUploadRequest later
     * copies it onto the attached upload.
     */
    public GDriveSyncRequest(String identifier)
    {
        setRequestId(identifier);
    }

    @Override
    public boolean isReady()
    {
        // SyncQueue.startNext and startRequest skip requests that are not ready, so a wrapper is
        // never started before an upload is attached.
        return uploadRequest != null;
    }

    @Override
    public void start()
    {
        if (uploadRequest != null)
        {
            uploadRequest.start();
        }
    }

    @Override
    public void notifySize()
    {
        if (uploadRequest != null)
        {
            uploadRequest.notifySize();
        }
    }

    @Override
    public boolean equals(Object object)
    {
        // The id comparison comes first. If the ids differ and the other object is also a
        // GDriveSyncRequest, the two uploads are compared, which GDriveUploadRequest.equals does
        // by id or absolute file path. For example, two wrappers with ids "a" and "b" over uploads
        // of the same path are equal, so SyncQueue.enqueue reports the second as a duplicate.
        // Without an upload, only the ids decide.
        boolean result = super.equals(object);

        if (!result)
        {
            if (object instanceof GDriveSyncRequest)
            {
                GDriveSyncRequest request = (GDriveSyncRequest)object;

                if (uploadRequest != null)
                {
                    return uploadRequest.equals(request.uploadRequest);
                }
            }
        }

        return result;
    }

    // Forwards the upload request's events as events of this request
    public class UploadListener implements IListener<GDriveUploadRequest>
    {

        @Override
        public void onSuccess(GDriveUploadRequest request)
        {
            if (listener != null)
            {
                // GDriveSyncRequest.this passes the outer wrapper, so listeners receive the same
                // object that sits in the queue.
                listener.onSuccess(GDriveSyncRequest.this);
            }
        }

        @Override
        public void onSizeChanged(GDriveUploadRequest request, Double newSize)
        {
            if (listener != null)
            {
                listener.onSizeChanged(GDriveSyncRequest.this, newSize);
            }
        }

        @Override
        public void onProgress(GDriveUploadRequest request, int progress)
        {
            if (listener != null)
            {
                listener.onProgress(GDriveSyncRequest.this, progress);
            }
        }

        @Override
        public void onError(GDriveUploadRequest request, String errorMessage)
        {
            if (listener != null)
            {
                listener.onError(GDriveSyncRequest.this, errorMessage);
            }
        }
    }

    public FolderObject getFolderObject()
    {
        return folderObject;
    }

    public String getTargetId()
    {
        return targetId;
    }

    public void setFolderObject(FolderObject folderObject)
    {
        this.folderObject = folderObject;
    }

    public void setTargetId(String targetId)
    {
        this.targetId = targetId;
    }

    public void setUploadRequest(GDriveUploadRequest request)
    {
        // After this, the upload shares the wrapper's id and reports through the wrapper,
        // replacing any listener it had before. Passing null detaches the upload and makes isReady
        // false again.
        this.uploadRequest = request;

        if (this.uploadRequest != null)
        {
            this.uploadRequest.setRequestId(getRequestId());
            this.uploadRequest.setListener(new UploadListener());
        }
    }
}
