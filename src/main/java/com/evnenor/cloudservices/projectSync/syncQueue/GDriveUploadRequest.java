/*
 * Base for uploading one local file to a Drive target id. Subclasses implement upload and report
 * back through the IUploadCallback methods. Those methods turn each callback into a listener event
 * with this request as source. start uploads when a target is present and otherwise fails at once
 * through the same error path. The size given to setSize is only reported when notifySize is
 * called.
 */
package com.evnenor.cloudservices.projectSync.syncQueue;

import com.evnenor.sources.interfaces.IUploadCallback;

import java.io.File;

public abstract class GDriveUploadRequest extends SyncRequest implements IUploadCallback
{
    /**
     * file and targetId are fixed at construction. size stays null until setSize, and a null size
     * makes notifySize a no-op.
     */
    public final File file;
    public final String targetId;
    public Double size;

    public GDriveUploadRequest(File input, String targetId)
    {
        this.file = input;
        this.targetId = targetId;
    }

    @Override
    public boolean isReady()
    {
        // Readiness depends on the file alone; a missing target is only detected when start runs.
        return file != null;
    }

    @Override
    public void start()
    {
        if (targetId != null)
        {
            upload(file, targetId);
        }
        else
        {
            // The failure goes through onUploadFail, so the listener's onError runs synchronously
            // inside start.
            onUploadFail("mTargetId is null");
        }
    }

    public abstract void upload(File file, String targetId);

    @Override
    public void notifySize()
    {
        if (size != null)
        {
            if (listener != null)
            {
                listener.onSizeChanged(GDriveUploadRequest.this, size);
            }
        }
    }

    @Override
    public boolean equals(Object object)
    {
        boolean result = super.equals(object);

        if (!result)
        {
            if (object instanceof GDriveUploadRequest)
            {
                GDriveUploadRequest request = (GDriveUploadRequest)object;

                if (file != null)
                {
                    // Beyond an id match, two uploads are equal when their files have the same
                    // absolute path, so a relative File and its absolute form match.
                    return file.getAbsolutePath().equals(request.file.getAbsolutePath());
                }
            }
        }

        return result;
    }

    @Override
    public void onProgress(int progress)
    {
        if (listener != null)
        {
            listener.onProgress(GDriveUploadRequest.this, progress);
        }
    }

    @Override
    public void onUploadSuccess()
    {
        if (listener != null)
        {
            listener.onSuccess(GDriveUploadRequest.this);
        }
    }

    @Override
    public void onUploadFail(String error)
    {
        if (listener != null)
        {
            listener.onError(GDriveUploadRequest.this, error);
        }
    }

    public void setSize(Double size)
    {
        this.size = size;
    }
}
