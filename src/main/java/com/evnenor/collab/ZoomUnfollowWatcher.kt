/*
 * Creates a LocalZoomObserver, registers it for every operation creation, and points its start,
 * finish and revert callbacks at this watcher. The three ZoomListener fields stay null until they
 * are assigned, and the nested interfaces declare no members.
 */
package com.evnenor.collab

import com.evnenor.operations.Operation
import zoomlisteners.ZoomCallbackWrapper
import zoomlisteners.ZoomListener

class ZoomUnfollowWatcher {
    interface IZoomStartedListener
    interface IZoomRevertedListener
    interface IZoomFinishedListener

    var zoomStartedListener: ZoomListener? = null
    var zoomFinishedListener: ZoomListener? = null
    var zoomRevertedListener: ZoomListener? = null

    val observer = LocalZoomObserver()

    init {
        // Registration happens in init, so each watcher adds its own observer, and nothing here
        // removes it.
        Operation.addCreateObserver(observer)
        observer.apply {
            // Each callback wraps this watcher with a different index, so one watcher serves all
            // three events.
            zoomStartCallback = ZoomCallbackWrapper(this@ZoomUnfollowWatcher, 0)
            zoomFinishCallback = ZoomCallbackWrapper(this@ZoomUnfollowWatcher, 1)
            zoomRevertCallback = ZoomCallbackWrapper(this@ZoomUnfollowWatcher, 2)
        }
    }
}
