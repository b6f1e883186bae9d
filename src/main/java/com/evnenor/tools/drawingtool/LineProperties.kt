/*
 * An immutable value holding a line's type, thickness, colour, options and optional unique id. It
 * is compared by all five fields.
 */
package com.evnenor.tools.drawingtool

import com.evnenor.operations.DrawOperation
import com.weltaren.whiteboard.sdk.wrappers.MCDrawingLineOptions
import com.weltaren.whiteboard.sdk.wrappers.MCLineType

data class LineProperties(
    val lineType: MCLineType,
    val lineThickness: Float,
    val lineColor: DrawOperation.LineColor,
    val lineOptions: MCDrawingLineOptions,
    val lineUniqueId: String?,
) {}
