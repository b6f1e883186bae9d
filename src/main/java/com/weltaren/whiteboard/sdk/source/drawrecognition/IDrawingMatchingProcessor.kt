package com.weltaren.whiteboard.sdk.source.drawrecognition

import com.weltaren.whiteboard.sdk.source.drawrecognition.ink.InkWithLineProperties

/**
 * Collects drawn strokes and builds ink from them.
 */
internal interface IDrawingMatchingProcessor {

    /**
     * Clears all drawing strokes and ink stroke data.
     */
    fun clear()

    /**
     * Returns the number of strokes currently being drawn.
     */
    val activeStrokeCount: Int

    /**
     * Flushes completed and in-progress strokes and processes them.
     */
    fun flushCompletedStrokes()

    /**
     * Builds ink from the strokes of the given lines, or returns null when there are no ink strokes.
     */
    fun buildInkWithProperties(lineIds: Set<String>): InkWithLineProperties?
}
