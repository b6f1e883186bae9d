/*
 * Holds one EGL display for its lifetime. The constructor initializes it and picks a single
 * config, and the other methods create or destroy window surfaces and ES 3 contexts on it. Calls
 * that can fail return a Result whose failure carries the EGL error read right after the call.
 * close() unbinds whatever is current on the calling thread, then terminates the display.
 */
package com.weltaren.whiteboard.sdk.source.renderer.egl

import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLExt
import android.opengl.EGLSurface

/**
 * The EGL display that EGL builds its contexts and window surfaces on: it is initialized with one
 * RGBA8888 OpenGL ES 3 window config when created, and terminated by close().
 */
internal class EGLResource : IEGL {
    private val display: EGLDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
    private val config: EGLConfig?

    init {
        val version = IntArray(2)
        EGL14.eglInitialize(display, version, 0, version, 1)
        // Key/value pairs closed by EGL_NONE: 8 bits for each color channel and for stencil, ES 3
        // renderable, window surfaces only.
        val attributes = intArrayOf(
            EGL14.EGL_RED_SIZE, 8,
            EGL14.EGL_GREEN_SIZE, 8,
            EGL14.EGL_BLUE_SIZE, 8,
            EGL14.EGL_ALPHA_SIZE, 8,
            EGL14.EGL_STENCIL_SIZE, 8,
            EGL14.EGL_RENDERABLE_TYPE, EGLExt.EGL_OPENGL_ES3_BIT_KHR,
            EGL14.EGL_SURFACE_TYPE, EGL14.EGL_WINDOW_BIT,
            EGL14.EGL_NONE
        )
        val configs = arrayOfNulls<EGLConfig>(1)
        val count = IntArray(1)
        // Asks for at most configs.size matches, which is one; count receives how many were
        // returned.
        EGL14.eglChooseConfig(display, attributes, 0, configs, 0, configs.size, count, 0)
        // Null when nothing matched; the create calls below then pass that null config on to EGL.
        config = if (count[0] > 0) configs[0] else null
    }

    /**
     * eglGetError reports the calling thread's last error, so this runs right after the failing
     * call. An error code of 12301 is shown as 0x300d.
     */
    private fun failure(call: String): Result<Any?> =
        Result.failure(IllegalStateException("$call failed: EGL error 0x${Integer.toHexString(EGL14.eglGetError())}"))

    override fun createSurface(surface: Any): Result<Any?> {
        val eglSurface = EGL14.eglCreateWindowSurface(display, config, surface, intArrayOf(EGL14.EGL_NONE), 0)
        return if (eglSurface == null || eglSurface == EGL14.EGL_NO_SURFACE) failure("eglCreateWindowSurface")
        else Result.success(eglSurface)
    }

    override fun makeCurrent(surface: EGLSurface, context: EGLContext): Result<Any?> =
        if (EGL14.eglMakeCurrent(display, surface, surface, context)) Result.success(Unit)
        else failure("eglMakeCurrent")

    override fun swapBuffers(surface: EGLSurface): Result<Any?> =
        if (EGL14.eglSwapBuffers(display, surface)) Result.success(Unit)
        else failure("eglSwapBuffers")

    override fun fetchContext(threadId: Long, sharedWith: EGLContext): Result<Any?> {
        // The new context shares objects such as textures and buffers with sharedWith, and
        // requests client version 3.
        val context = EGL14.eglCreateContext(
            display, config, sharedWith,
            intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 3, EGL14.EGL_NONE), 0
        )
        return if (context == null || context == EGL14.EGL_NO_CONTEXT) failure("eglCreateContext")
        else Result.success(context)
    }

    override fun releaseContext(context: EGLContext) {
        EGL14.eglDestroyContext(display, context)
    }

    override fun destroySurface(surface: EGLSurface) {
        EGL14.eglDestroySurface(display, surface)
    }

    override fun close() {
        // Unbinds first, because objects still current on a thread stay alive after eglTerminate
        // until they are released.
        EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
        EGL14.eglTerminate(display)
    }
}
