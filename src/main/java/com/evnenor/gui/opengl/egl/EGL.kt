package com.evnenor.gui.opengl.egl

import android.opengl.EGL14
import android.opengl.EGLDisplay
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The process's EGL display, set up on first use. Once set up, the display is checked on each
 * initialize; when it no longer answers (it was terminated), it is set up again and the listeners
 * are told, since whatever they made against the old display is gone.
 */
class EGL private constructor() {

    fun interface IEGLResourceListener {
        fun onEglReset()
    }

    private val listeners = CopyOnWriteArraySet<IEGLResourceListener>()
    private var display: EGLDisplay = EGL14.EGL_NO_DISPLAY

    @Synchronized
    fun initialize() {
        val wasInitialized = display != EGL14.EGL_NO_DISPLAY
        if (wasInitialized && EGL14.eglQueryString(display, EGL14.EGL_VERSION) != null) return
        val newDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        val version = IntArray(2)
        // A display that fails to initialize is not kept, so the next call tries again.
        if (newDisplay == EGL14.EGL_NO_DISPLAY || !EGL14.eglInitialize(newDisplay, version, 0, version, 1)) {
            display = EGL14.EGL_NO_DISPLAY
            return
        }
        display = newDisplay
        if (wasInitialized) {
            listeners.forEach { it.onEglReset() }
        }
    }

    fun registerListener(listener: IEGLResourceListener) {
        listeners.add(listener)
    }

    fun unregisterListener(listener: IEGLResourceListener) {
        listeners.remove(listener)
    }

    companion object {
        @JvmStatic
        val instance = EGL()
    }
}
