package com.evnenor.portal.api.queue;

import com.evnenor.portal.api.BaseCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps callbacks newest first, so only the latest request's response is delivered and older ones
 * are discarded when they arrive.
 */
public class CallbackQueueHandler implements IQueueHandler {
    private static final String TAG = CallbackQueueHandler.class.getSimpleName();

    private List<BaseCallback> mQueue = new ArrayList<>();

    public void addCallback(QueuedCallback callback) {
        if (callback == null) {
            return ;
        }

        callback.setHandler(this);
        // Inserting at index 0 makes this callback the newest; every earlier callback moves toward
        // the tail and becomes invalid.
        mQueue.add(0, callback);
    }

    @Override
    public void dropCallback(QueuedCallback callback) {
        // Drops the callback together with every older callback queued after it
        if (mQueue.contains(callback)) {
            // Clears from this callback to the tail, e.g. queue [C, B, A] and B completes: B and A
            // are removed, C stays.
            mQueue.subList(mQueue.indexOf(callback), mQueue.size()).clear();
        }
    }

    @Override
    public boolean isCallbackValid(QueuedCallback callback) {
        // Only the most recently added callback is valid
        return (mQueue.indexOf(callback) == 0);
    }
}
