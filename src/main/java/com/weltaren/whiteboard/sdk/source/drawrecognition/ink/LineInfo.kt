package com.weltaren.whiteboard.sdk.source.drawrecognition.ink

/**
 * Equality uses both fields, so the same id from stylus and touch stays distinct.
 */
internal data class LineInfo(
    /**
     * The line id together with the stylus flag identifies a gesture.
     */
    val lineId: String,
    val isStylus: Boolean,
)
