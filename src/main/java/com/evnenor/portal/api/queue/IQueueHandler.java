/*
 * Contract that lets a queued callback ask its owner whether it still counts and remove itself.
 */
package com.evnenor.portal.api.queue;

public interface IQueueHandler {
    boolean isCallbackValid(QueuedCallback callback);
    void dropCallback(QueuedCallback callback);
}
