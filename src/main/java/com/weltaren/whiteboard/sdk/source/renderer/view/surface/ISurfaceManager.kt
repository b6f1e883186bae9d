/*
 * Sets up rendering for a thread on a surface, then destroys it.
 */
package com.weltaren.whiteboard.sdk.source.renderer.view.surface

interface ISurfaceManager {
    fun setup2(threadId: Long, surface: Any)
    fun destroy()
}
