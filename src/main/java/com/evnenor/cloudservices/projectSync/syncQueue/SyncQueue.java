/*
 * Keeps SyncRequests in a synchronized list and lets callers drive them. enqueue adds requests and
 * rejects equal ones, where equality follows SyncRequest.equals (id or, for uploads, file path).
 * startNext starts the first idle ready request, and startRequest starts a given one. remove,
 * replace and cancelAll take requests out. Each of these holds the list's monitor for the whole
 * operation. pendingCount is recomputed after changes as the number of queued requests not marked
 * running. The observer hears of enqueues, duplicates and replacements.
 */
package com.evnenor.cloudservices.projectSync.syncQueue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SyncQueue
{
    /**
     * The wrapper synchronizes single calls only, so compound steps and iteration lock on the list
     * itself, as every method here does.
     */
    public final List requests = Collections.synchronizedList(new ArrayList<SyncRequest>());
    /**
     * Example: three queued requests with one marked running give a pendingCount of 2.
     */
    public int pendingCount;
    public Observer observer;

    public SyncQueue(Observer observer)
    {
        this.observer = observer;
    }

    public void enqueue(SyncRequest request)
    {
        synchronized (requests)
        {
            // indexOf uses equals, so a request matching by id or upload path counts as queued.
            // The observer then gets the queued one as original, and the new one is not added.
            int i = requests.indexOf(request);

            if (i >= 0)
            {
                if (observer != null)
                    observer.onDuplicate((SyncRequest) requests.get(i), request);
            }
            else
            {
                if (requests.add(request))
                {
                    if (observer != null)
                    {
                        recountPending();
                        observer.onEnqueued(request);
                    }
                }
            }
        }
    }

    public void cancelAll()
    {
        synchronized (requests)
        {
            for (Object o : requests)
            {
                SyncRequest request = (SyncRequest) o;

                // Running requests get a last size notification and are marked idle before the
                // list is cleared; idle ones are just dropped, and the count ends at 0.
                if (request.isRunning())
                {
                    request.notifySize();
                    request.markIdle();
                }
            }

            requests.clear();
            recountPending();
        }
    }

    public void startRequest(SyncRequest request)
    {
        synchronized (requests)
        {
            // The request must still be queued; a removed or not-ready request is ignored without
            // any callback. A started request stays in the list until remove, replace or
            // cancelAll.
            if (request != null && request.isReady() && requests.contains(request))
            {
                request.markRunning();
                request.start();
                recountPending();
            }
        }
    }

    public boolean startNext()
    {
        synchronized (requests)
        {
            if (requests.size() > 0)
            {
                for (Object r : requests)
                {
                    SyncRequest request = (SyncRequest) r;

                    // Returns after starting the first idle, ready request; it is marked
                    // running first, so it no longer counts as pending.
                    if (!request.isRunning() && request.isReady())
                    {
                        request.markRunning();
                        request.start();
                        recountPending();
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public boolean remove(SyncRequest request)
    {
        synchronized (requests)
        {
            if (request != null)
            {
                if (requests.contains(request))
                {
                    // Marking the request idle means it reads as not running if it is queued again
                    // later.
                    requests.remove(request);
                    request.markIdle();
                    recountPending();
                    return true;
                }
            }
        }

        return false;
    }

    public int getPendingCount()
    {
        synchronized (requests)
        {
            return pendingCount;
        }
    }

    public int getSize()
    {
        synchronized (requests)
        {
            return requests.size();
        }
    }

    /**
     * Has no lock of its own; every caller in this class invokes it while holding the list's
     * monitor. It walks the whole list each time.
     */
    public final void recountPending()
    {
        pendingCount = 0;

        for (Object o : requests)
        {
            SyncRequest request = (SyncRequest) o;
            pendingCount += request.isRunning() ? 0 : 1;
        }
    }

    public void replace(SyncRequest requestToRemove, SyncRequest requestToInsert)
    {
        synchronized (requests)
        {
            if (requestToRemove != null)
            {
                if (requests.contains(requestToRemove))
                {
                    if (requestToInsert != null)
                    {
                        // The old request is marked idle and asked for its size before leaving.
                        // The replacement is appended at the end, not put at the old position, and
                        // is not checked for duplicates. Nothing happens if the old request is not
                        // queued or the new one is null.
                        requestToRemove.markIdle();
                        requestToRemove.notifySize();

                        requests.remove(requestToRemove);
                        requests.add(requestToInsert);

                        recountPending();

                        if (observer != null)
                            observer.onReplaced(requestToInsert);
                    }
                }
            }
        }
    }

    public interface Observer
    {
        void onEnqueued(SyncRequest request);

        void onDuplicate(SyncRequest original, SyncRequest request);

        void onReplaced(SyncRequest request);
    }
}
