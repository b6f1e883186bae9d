/*
 * Connects a TextureView's surface lifecycle to a surface manager and a single observer, and
 * reports EGL context handles. The TextureView listener and the detach hook pass each event to the
 * executor. Availability uses start, destruction and detach use stop, and updates, size changes
 * and observer calls use runOrQueue. setSurfaceData is the only place that destroys or sets up the
 * surface manager.
 */
package com.weltaren.whiteboard.sdk.source.renderer.view.surface.impl

import android.graphics.SurfaceTexture
import android.opengl.EGL14
import android.view.TextureView
import android.view.View
import com.weltaren.whiteboard.sdk.source.renderer.view.onDetach
import com.weltaren.whiteboard.sdk.source.renderer.view.surface.IGLDisplay
import com.weltaren.whiteboard.sdk.source.renderer.view.surface.ISurfaceManager
import com.weltaren.whiteboard.sdk.source.renderer.view.surface.ISurfaceView
import com.weltaren.whiteboard.sdk.source.renderer.view.surface.ISurfaceViewExecutor
import com.weltaren.whiteboard.sdk.source.renderer.view.surface.SynchronousExecutor
import com.weltaren.whiteboard.sdk.source.renderer.view.surface.egl.EGLSurfaceManager
import java.util.function.Consumer
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import unnamed.CrashTrigger

/**
 * By default, eglSurfaceManager fills both surfaceManager and glDisplay, so setup, destroy and
 * release all act on one object.
 */
class SurfaceViewImpl(
    textureView: TextureView,
    eglSurfaceManager: EGLSurfaceManager = EGLSurfaceManager(),
    private val surfaceManager: ISurfaceManager = eglSurfaceManager,
    private val glDisplay: IGLDisplay = eglSurfaceManager,
    val executor: ISurfaceViewExecutor = SynchronousExecutor()
) : ISurfaceView, IGLDisplay {

    data class SurfaceData(val surface: Any)

    private var observer: ISurfaceView.IObserver? = null
    var surfaceData: SurfaceData? = null
        private set

    companion object {}

    inner class SurfaceTextureListener : TextureView.SurfaceTextureListener {
        // called once there is a surface texture and a size
        override fun onSurfaceTextureAvailable(initiator: SurfaceTexture, width: Int, height: Int) {
            executor.start {
                setSurfaceData(SurfaceData(initiator))
            }
        }

        // called when the surface texture is about to be destroyed
        override fun onSurfaceTextureDestroyed(initiator: SurfaceTexture): Boolean {
            releaseSurface()
            // Returning true lets TextureView release the SurfaceTexture itself after this
            // callback.
            return true
        }

        // called whenever the surface texture content is updated
        override fun onSurfaceTextureUpdated(initiator: SurfaceTexture) {
            executor.runOrQueue { getObserver()?.onSurfaceUpdated() }
        }

        // called when the TextureView changes size
        override fun onSurfaceTextureSizeChanged(initiator: SurfaceTexture, width: Int, height: Int) {
            executor.runOrQueue {
                // If the SurfaceTexture is the same object as before, setSurfaceData returns early
                // and the observer only receives onSurfaceSizeChanged.
                setSurfaceData(SurfaceData(initiator))
                getObserver()?.onSurfaceSizeChanged(width, height)
            }
        }
    }

    fun setSurfaceData(value: SurfaceData?) {
        // nothing to do when the surface stays the same
        if (surfaceData?.surface == value?.surface) return

        // The old surface is destroyed before the new one is set up. surfaceData is assigned only
        // after both callbacks, so during them it still holds the previous value.
        if (surfaceData != null) {
            surfaceManager.destroy()
            getObserver()?.onSurfaceDestroyed()
        }
        if (value != null) {
            surfaceManager.setup2(executor.getThreadId(), value.surface)
            // The handle comes from whichever EGL context is current on the calling thread after
            // setup2.
            getObserver()?.onSurfaceCreated(getCurrentContextHandle())
        }
        surfaceData = value
    }

    fun releaseSurface() {
        executor.stop { setSurfaceData(null) }
    }

    /**
     * A handle of 0 means no EGL context is current on this thread. That case is passed to
     * CrashTrigger, and the 0 is still returned.
     */
    fun getCurrentContextHandle(): Long = EGL14.eglGetCurrentContext().nativeHandle.also { if (it == 0L) CrashTrigger.trigger("glContextHandle get called but no context found") }

    fun getObserver() = observer
    init {
        textureView.setSurfaceTextureListener(SurfaceTextureListener())
        // Detaching also releases the surface. After an earlier release, setSurfaceData(null) sees
        // null equal to null and does nothing.
        textureView.onDetach(Consumer<View> {
            releaseSurface()
        })
    }

    /**
     * Suspends until the executor runs the block, then resumes with the handle current at that
     * moment, which may be 0.
     */
    override suspend fun awaitSurface(): Long = suspendCoroutine { continuation ->
        executor.runOrQueue {
            continuation.resume(getCurrentContextHandle())
        }
    }

    override fun addObserver(value: ISurfaceView.IObserver?) {
        // Replaces any earlier observer instead of adding another one.
        observer = value
        // Replays onSurfaceCreated for a surface that already exists. The block reads observer
        // when it runs, so a later addObserver receives it instead.
        executor.runOrQueue {
            if (surfaceData != null) {
                observer?.onSurfaceCreated(getCurrentContextHandle())
            }
        }
    }

    override fun release() {
        executor.runOrQueue {
            glDisplay.release()
        }
    }
}
