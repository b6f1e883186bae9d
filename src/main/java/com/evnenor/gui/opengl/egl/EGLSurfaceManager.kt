package com.evnenor.gui.opengl.egl

import com.evnenor.gui.surfaceview.ISurfaceView
import com.weltaren.whiteboard.sdk.source.renderer.egl.EGLManager
import io.sentry.android.core.SentryLogcatAdapter

/**
 * Owns the EGL surface and context of one drawing surface view. The surface is bound to the thread
 * of the view's executor, so all calls are expected on that thread; any EGL failure tears the
 * manager down and the surface counts as not ready until a new one is set.
 */
class EGLSurfaceManager : ISurfaceView.ISurfaceManager, IEGLRenderManager {
    private var eglManager: EGLManager? = null

    override fun setSurface(threadId: Long, surface: Any) {
        SentryLogcatAdapter.d(TAG, "setSurface(${hashCode()}). threadId($threadId). surface(${surface.hashCode()})")
        // A previous surface is closed first, so setting a new one never leaks an EGL context.
        replaceManager(EGLManager(threadId))
        eglManager?.createSurface(surface)?.onFailure { handleError(it) }
        eglManager?.makeCurrent()?.onFailure { handleError(it) }
    }

    override fun isReady(): Boolean = eglManager != null

    override fun runOnGlThread(task: () -> Any?) {
        val manager = eglManager ?: return
        if (manager.makeCurrent().onFailure { handleError(it) }.isFailure) return
        task()
        eglManager?.swapBuffers()?.onFailure { handleError(it) }
    }

    override fun runWithContext(task: () -> Any?): Any? {
        val manager = eglManager ?: return null
        if (manager.makeCurrent().onFailure { handleError(it) }.isFailure) return null
        return task()
    }

    private fun handleError(e: Throwable) {
        SentryLogcatAdapter.e(TAG, "", e)
        destroy()
    }

    private fun replaceManager(value: EGLManager?) {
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
