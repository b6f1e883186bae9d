/*
 * Declares the EGL operations the renderer uses; results are untyped, and callers cast them to
 * EGLSurface or EGLContext.
 */
package com.weltaren.whiteboard.sdk.source.renderer.egl

import android.opengl.EGL14
import android.opengl.EGLContext
import android.opengl.EGLSurface
import java.io.Closeable

interface IEGL : Closeable {
    fun createSurface(surface: Any): Result<Any?>
    fun makeCurrent(surface: EGLSurface, context: EGLContext): Result<Any?>
    fun swapBuffers(surface: EGLSurface): Result<Any?>
    /**
     * With EGL_NO_CONTEXT as the default, the new context shares no objects with another context.
     */
    fun fetchContext(threadId: Long, sharedWith: EGLContext = EGL14.EGL_NO_CONTEXT): Result<Any?>
    fun releaseContext(context: EGLContext)
    fun destroySurface(surface: EGLSurface)
}
