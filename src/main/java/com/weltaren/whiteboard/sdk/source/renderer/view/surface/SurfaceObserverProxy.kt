/*
 * Fans each surface event out to a fixed list of observers held only weakly, so the proxy does not
 * keep them alive. Observers that have already been garbage-collected are silently skipped.
 */
package com.weltaren.whiteboard.sdk.source.renderer.view.surface

import java.lang.ref.WeakReference

internal class SurfaceObserverProxy(observers: List<ISurfaceView.IObserver>) :
    ISurfaceView.IObserver {

    /**
     * The list is copied at construction, so later changes to the source list are not seen.
     */
    private val observers: List<WeakReference<ISurfaceView.IObserver>> =
        observers.map { WeakReference(it) }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
        observers.forEach { it.get()?.onSurfaceSizeChanged(width, height) }
    }

    override fun onSurfaceCreated(contextHandle: Long) {
        observers.forEach { it.get()?.onSurfaceCreated(contextHandle) }
    }

    override fun onSurfaceAttached() {
        observers.forEach { it.get()?.onSurfaceAttached() }
    }

    override fun onSurfaceDestroyed() {
        observers.forEach { it.get()?.onSurfaceDestroyed() }
    }
}
