package com.evnenor.tools.splitdrawing.convexpoints

import com.evnenor.core.types.MCPoint
import com.evnenor.core.types.MCRect
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingLine
import com.weltaren.whiteboard.sdk.wrappers.MCLineType

class DrawingConvexPointsCreator {

    companion object {

        private const val MIN_EDITABLE_CIRCLE_HULL_SIZE = 44f

        /**
         * Creates a convex hull around a line
         * @param line - the line that should be surrounded
         * @param vStrokeWidth - the virtual stroke width
         * @param isClosed - passed to the hull computation; a closed hull never uses the virtual rectangle
         * @return The points of the new hull
         */
        internal fun createConvexPoints(line: EEDrawingLine, vStrokeWidth: Float, isClosed: Boolean): List<MCPoint> {
            // An empty line yields an empty hull rather than a degenerate one.
            if (line.pointsCount() == 0L) {
                return emptyList()
            }
            // Closed hulls and eraser lines take the same path: no virtual rectangle and only the
            // line's own thickness.
            val underDragEraser = isClosed || (line.type == MCLineType.MCLineTypeEraser)
            val boundingRect = line.boundingRect
            // Lines with more than four points whose bounds are narrower or shorter than 44 get a
            // padded rectangle instead of a tight hull, so small shapes stay easy to pick.
            val shouldCreateVirtualCircle = (underDragEraser.not() &&
                    line.pointsCount() > 4
                    && (boundingRect.width() < MIN_EDITABLE_CIRCLE_HULL_SIZE || boundingRect.height() < MIN_EDITABLE_CIRCLE_HULL_SIZE))
            if (shouldCreateVirtualCircle) {
                val rect = MCRect.FromSDKRect(boundingRect).toRectF()
                // Negative inset grows the rect by vStrokeWidth on every side, e.g. a 30x10 box
                // with width 5 becomes 40x20.
                rect.inset(-vStrokeWidth, -vStrokeWidth)
                val newLine = MCRect(rect)
                val dstPoints = mutableListOf<MCPoint>()
                // Corners go clockwise from min/min so the four points form a simple polygon.
                dstPoints.add(MCPoint(newLine.rectMinX, newLine.rectMinY))
                dstPoints.add(MCPoint(newLine.rectMaxX, newLine.rectMinY))
                dstPoints.add(MCPoint(newLine.rectMaxX, newLine.rectMaxY))
                dstPoints.add(MCPoint(newLine.rectMinX, newLine.rectMaxY))
                return dstPoints
            }

            // Pencil lines also skip the virtual width and use only their thickness.
            val actualStrokeWidth = when {
                line.type == MCLineType.MCLineTypePencil ->
                    // because pencil draws it's points inside given point rectangle (+ some antialiasing)
                    line.thickness.toFloat()
                underDragEraser ->
                    // eraser or closed hull: only the line's own thickness
                    line.thickness.toFloat()
                else ->
                    // virtual line width + thickness => need to add the stroke width
                    vStrokeWidth + line.thickness.toFloat()
            }
            val dstPoints = mutableListOf<MCPoint>()
            line.getConvexPoints(actualStrokeWidth, isClosed).forEach { point ->
                dstPoints.add(MCPoint(point.x.toFloat(), point.y.toFloat()))
            }
            return dstPoints
        }
    }
}
