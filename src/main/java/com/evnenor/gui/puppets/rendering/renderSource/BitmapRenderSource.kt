/*
 * Wraps an in-memory bitmap as a render source that needs no file loading: its size comes from the
 * bitmap at construction, and it counts as loaded only while the bitmap is held.
 */
package com.evnenor.gui.puppets.rendering.renderSource

import android.graphics.Bitmap
import com.evnenor.gui.puppets.rendering.command.BitmapRenderCommand
import com.evnenor.gui.puppets.rendering.command.IRenderCommand

class BitmapRenderSource(var bitmap: Bitmap?, private val sourceId: String) : RenderSource() {

    init {
        // With a null bitmap the size stays at its 0×0 default.
        bitmap?.let {
            size.set(bitmap!!.width.toFloat(), bitmap!!.height.toFloat())
        }
    }

    override fun isRegionDecodable(): Boolean = false

    override fun clear() {
        super.clear()
        // Dropping the bitmap after the base clear makes isLoaded report false from then on.
        bitmap = null
    }

    override fun isLoaded(): Boolean = bitmap != null

    override fun createRenderCommand(): IRenderCommand = BitmapRenderCommand(this)

    override fun getId(): String {
        return sourceId
    }

    override fun toString(): String {
        return "BitmapRenderSource of: $bitmap"
    }
}
