package com.evnenor.gui.puppets.rendering.command

import android.graphics.Point
import android.graphics.RectF
import com.evnenor.gui.puppets.rendering.IRenderedFrame
import com.evnenor.gui.puppets.rendering.renderSource.IRenderSource

/**
 * Makes the given render command safe to execute
 * whether [IRenderSource] is loaded or not
 */
class SafeRenderCommand(
    private val delegate: IRenderCommand
) : IRenderCommand {
    override fun getSource() = delegate.getSource()

    override fun render(requiredRect: RectF, requiredSize: Point): IRenderedFrame? {
        // An unloaded source gives null instead of rendering.
        if (!delegate.getSource().isLoaded()) {
            // Source is not ready yet
            return null
        }

        // Any exception while rendering gives null, so callers only ever see a frame or null.
        return try {
            delegate.render(requiredRect, requiredSize)
        } catch (ex: Exception) {
            null
        }
    }

    override val name: String get() = delegate.name
}
