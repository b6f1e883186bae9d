package com.evnenor.tools.drawingtool

import com.weltaren.whiteboard.sdk.wrappers.MCLineType

/**
 * Maps each drawing puppet type to the SDK line type; the when covers every type, so there is no
 * fallback.
 */
fun DrawingPuppetType.toLineType() : MCLineType {
    return when(this) {
        DrawingPuppetType.Drawing -> MCLineType.MCLineTypePen
        DrawingPuppetType.Highlighter -> MCLineType.MCLineTypeHighlighter
        DrawingPuppetType.Pencil -> MCLineType.MCLineTypePencil
    }
}
