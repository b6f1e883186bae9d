/*
 * Contract for producing a rendered frame of one region of a render source at a given pixel size,
 * or null when no frame is produced.
 */
package com.evnenor.gui.puppets.rendering.command

import android.graphics.Point
import android.graphics.RectF
import com.evnenor.gui.puppets.rendering.IRenderedFrame
import com.evnenor.gui.puppets.rendering.renderSource.IRenderSource

interface IRenderCommand {
    fun getSource(): IRenderSource

    /**
     * @param requiredSize The size we require in PX
     */
    fun render(requiredRect: RectF, requiredSize: Point): IRenderedFrame?

    val name: String
}
