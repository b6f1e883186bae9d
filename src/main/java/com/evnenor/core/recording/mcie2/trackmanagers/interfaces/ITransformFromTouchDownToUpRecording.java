/*
 * Declares start, end and cancel calls for a transform, plus a query for whether one is active.
 */
package com.evnenor.core.recording.mcie2.trackmanagers.interfaces;

public interface ITransformFromTouchDownToUpRecording {
    boolean isTransformActive();

    void startTransform();

    void endTransform();

    void cancelTransform();
}
