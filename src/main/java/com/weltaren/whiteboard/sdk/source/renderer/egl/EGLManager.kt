/*
 * Holds one thread's surface and context, both taken from the shared default EGL. createSurface
 * must succeed before makeCurrent or swapBuffers, which fail with IllegalStateException when a
 * handle they need is missing. close, or the two release calls, hands both back and clears the
 * fields.
 */
package com.weltaren.whiteboard.sdk.source.renderer.egl

import android.opengl.EGLContext
import android.opengl.EGLSurface
import io.sentry.android.core.SentryLogcatAdapter
import java.io.Closeable

private const val TAG = "EGLManager"

/**
 * Contains EGL surface and context. Provides API to work with current surface and it's context
 */
class EGLManager(private val threadId: Long) : Closeable {
    /**
     * Every manager uses the same process-wide EGL, so contexts are pooled by threadId across
     * managers.
     */
    private val egl: IEGL = EGL.getDefault()
    private var context: EGLContext? = null
    private var surface: EGLSurface? = null

    fun createSurface(surface: Any): Result<Unit> {
        SentryLogcatAdapter.d(TAG, "createSurface surface(${surface.hashCode()}). threadId($threadId), EGLManager(${this.hashCode()})")
        // Uses the default sharedWith. For a threadId that already holds a context, this adds one
        // reference to it in the shared pool, which releaseContext later drops.
        val contextResult = egl.fetchContext(threadId)
        if (contextResult.isSuccess) {
            context = contextResult.getOrNull() as EGLContext
        }
        // A failed fetch returns before any surface is made. A fetched context stays held if
        // surface creation then fails, until releaseContext or close.
        contextResult.exceptionOrNull()?.let {
            return Result.failure(it)
        }
        val surfaceResult = egl.createSurface(surface)
        return if (surfaceResult.isSuccess) {
            this.surface = surfaceResult.getOrNull() as EGLSurface
            Result.success(Unit)
        } else {
            // A failure carries only its exception, so the cast passes it through.
            surfaceResult as Result<Unit>
        }
    }

    fun releaseSurface() {
        this.surface?.let {
            egl.destroySurface(it)
        }
        this.surface = null
    }

    fun releaseContext() {
        this.context?.let {
            egl.releaseContext(it)
        }
        this.context = null
    }

    override fun close() {
        SentryLogcatAdapter.d(TAG, "close. threadId($threadId), EGLManager(${this.hashCode()})")
        // Releasing the last context can close the shared EGL resource, so destroying the surface
        // first reaches the resource that made it.
        releaseSurface()
        releaseContext()
    }

    fun makeCurrent(): Result<Any?> {
        context?.let {
            // The local copy lets the mutable field be smart-cast.
            val surface = surface
            return if (surface != null) {
                egl.makeCurrent(surface, it)
            } else {
                Result.failure(IllegalStateException("Unable to set context without surface"))
            }
        }
        return Result.failure(IllegalStateException("Unable to set context without context"))
    }

    fun swapBuffers(): Result<Any?> {
        surface?.let {
            return egl.swapBuffers(it)
        }
        return Result.failure(IllegalStateException("Unable to swap buffers without surface"))
    }
}
