package com.evnenor.gui.opengl.egl

/**
 * Runs GL work of a drawing renderer with the EGL context of its surface made current.
 */
interface IEGLRenderManager {
    /**
     * Runs the task with the context made current and presents what it drew. Callers are on the
     * thread the surface is bound to (the surface view's executor); nothing runs without a ready
     * surface.
     */
    fun runOnGlThread(task: () -> Any?)

    /**
     * Runs the task with the context made current and returns its result, or null when there is
     * no ready surface.
     */
    fun runWithContext(task: () -> Any?): Any?
}
