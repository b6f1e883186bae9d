/*
 * Holds the mutable settings of a drawing tool. Line and fill colours default to black. Stroke
 * widths, drawing type and pencil hardness are read from ApplicationPreferences whenever an
 * instance is built without them, and drawing type falls back to Pen when the preference is null.
 */
package com.evnenor.tools.drawingtool

import android.graphics.Color
import com.evnenor.core.puppets.drawingpuppet.DrawingType
import com.evnenor.core.puppets.drawingpuppet.PencilHardness
import com.evnenor.persistentparams.ApplicationPreferences

data class DrawingToolProperties(
    var lineColor: Int = Color.BLACK,
    var fillColor: Int = Color.BLACK,
    var highlighterStrokeWidth: Float =
        ApplicationPreferences.getInstance().highlightToolPenWidth,
    var eraserStrokeWidth: Float =
        ApplicationPreferences.getInstance().eraseToolPenWidth,
    var drawingType : DrawingType =
        ApplicationPreferences.getInstance().drawingType ?: DrawingType.Pen,
    var pencilHardness : PencilHardness =
        ApplicationPreferences.getInstance().pencilHardness
    ) {
    /**
     * Declared in the body, so it is left out of equals, hashCode, toString and copy. Entries keep
     * insertion order.
     */
    val pointFactories = linkedMapOf<Int, DrawingToolBase.PointDataFactory>()

    companion object
}
