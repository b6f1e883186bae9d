/*
 * Contract with one release call, implemented by ProjectViewManager and EGLSurfaceManager.
 */
package com.weltaren.whiteboard.sdk.source.renderer.view.surface

interface IGLDisplay {
    fun release()
}
