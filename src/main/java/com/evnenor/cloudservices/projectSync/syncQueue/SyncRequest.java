/*
 * Base for queue entries. Each entry has a random UUID id that decides equality, a running flag
 * that SyncQueue flips around start, removal and cancellation, and a listener for events.
 * Subclasses supply start, isReady and notifySize.
 */
package com.evnenor.cloudservices.projectSync.syncQueue;

import com.evnenor.cloudservices.projectSync.ICancelableRequest;

import java.util.UUID;

public abstract class SyncRequest implements ICancelableRequest
{
    /**
     * A random id; equality relies on it.
     */
    public String requestId = UUID.randomUUID().toString();
    public boolean running = false;

    /**
     * Raw type: subclasses emit events with themselves, or a wrapper, as the typed source.
     */
    public IListener listener;

    public abstract void start();

    public abstract boolean isReady();

    public String getRequestId()
    {
        return requestId;
    }

    public abstract void notifySize();

    public void setRequestId(String requestId)
    {
        this.requestId = requestId;
    }

    public void setListener(IListener listener)
    {
        this.listener = listener;
    }

    @Override
    public boolean equals(Object object)
    {
        if (this == object)
            return true;

        if (object instanceof SyncRequest && requestId != null)
        {
            // Distinct objects with the same id are equal. For example, two GDriveSyncRequests
            // built with "x" are equal. A null id falls back to identity.
            return getRequestId().equals(((SyncRequest) object).getRequestId());
        }

        return this == object;
    }

    public boolean isRunning()
    {
        return running;
    }

    /**
     * These only set the flag. SyncQueue uses it for pendingCount and to keep startNext from
     * restarting a request.
     */
    public void markRunning()
    {
        this.running = true;
    }

    public void markIdle()
    {
        this.running = false;
    }

    public interface IListener<T extends SyncRequest>
    {
        void onSuccess(T request);

        void onSizeChanged(T request, Double newSize);

        void onProgress(T request, int progress);

        void onError(T request, String errorMessage);
    }
}
