/*
 * Manages one EGLManager per setup. Each setup2 call closes any previous manager and creates a new
 * one for the thread, then creates the surface and makes it current. A failure at either step is
 * logged and destroys the manager, so later calls skip their work because the field is null.
 */
package com.weltaren.whiteboard.sdk.source.renderer.view.surface.egl

import com.weltaren.whiteboard.sdk.source.renderer.egl.EGLManager
import com.weltaren.whiteboard.sdk.source.renderer.view.surface.IGLDisplay
import com.weltaren.whiteboard.sdk.source.renderer.view.surface.ISurfaceManager
import io.sentry.android.core.SentryLogcatAdapter

class EGLSurfaceManager : ISurfaceManager, IGLDisplay {
    private var eglManager: EGLManager? = null
    override fun setup2(threadId: Long, surface: Any) {
        SentryLogcatAdapter.d(TAG, "setup(${hashCode()}). threadId($threadId). surface(${surface.hashCode()})")
        replaceManager(EGLManager(threadId))

        eglManager?.createSurface(surface)?.onFailure { handleError(it) }
        // If createSurface failed, handleError has already set eglManager to null, so makeCurrent
        // is skipped.
        eglManager?.makeCurrent()?.onFailure { handleError(it) }
    }

    override fun release() {
        eglManager?.swapBuffers()
    }

    fun handleError(e: Throwable) {
        SentryLogcatAdapter.e(TAG, "", e)
        destroy()
    }

    fun replaceManager(value: EGLManager?) {
        eglManager?.close()
        eglManager = value
    }

    override fun destroy() {
        SentryLogcatAdapter.d(TAG, "destroy: ${hashCode()}")
        replaceManager(null)
    }

    companion object {
        private const val TAG = "EGLSurfaceManager"
    }
}
