/*
 * Contract for a view that loads a drawing, renders ranges into bitmap snapshots and reports its
 * size and memory. DrawingData groups the inputs to loadDrawing, and its equality decides whether
 * updateDrawing reloads.
 */
package com.evnenor.gui.puppets.drawing

import android.graphics.Bitmap
import android.graphics.Point
import com.evnenor.core.puppets.drawingpuppet.DrawingType
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.MCRect
import com.evnenor.core.types.MCSize
import com.weltaren.whiteboard.sdk.wrappers.EEDrawing
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingRange
import com.weltaren.whiteboard.sdk.wrappers.MCDrawingVersion

interface IDrawingView {

    companion object {}

    /**
     * Inputs to loadDrawing; scaleFactor divides the surface side chosen from the screen size.
     */
    data class DrawingData(
        val drawingSize: MCSize,
        val drawingType: DrawingType,
        val drawingVersion: MCDrawingVersion,
        val drawing: EEDrawing,
        val scaleFactor: Int) {

        // drawingVersion is not part of equality
        override fun equals(other: Any?): Boolean {
            // super is the equals of Any, so the same instance is equal at once.
            if (super.equals(other)) return true
            if (other !is DrawingData) return false
            return drawingSize == other.drawingSize && drawingType == other.drawingType &&
                drawing == other.drawing && scaleFactor == other.scaleFactor
        }

        /**
         * Hashes only size, type and drawing; leaving out scaleFactor still gives equal objects
         * equal hashes.
         */
        override fun hashCode(): Int {
            var result = drawingSize.hashCode()
            result = 31 * result + drawingType.hashCode()
            result = 31 * result + drawing.hashCode()
            return result
        }

        override fun toString(): String {
            return "DrawingData(drawingSize=$drawingSize, drawingType=$drawingType, drawingVersion=$drawingVersion, drawing=$drawing, scaleFactor=$scaleFactor)"
        }
    }

    fun applyMatrix(matrix: EE4AMatrix)
    fun release()
    fun hasCachedBitmap(): Boolean

    val size: Point
    fun getMemorySize(): Long
    fun requestRender(range: EEDrawingRange, callback: () -> Unit)
    fun renderToBitmap(range: EEDrawingRange): Bitmap
    fun setVisible(visible: Boolean)
    fun renderRangeSync(requestedRange: EEDrawingRange): Pair<Bitmap, MCRect>
    fun loadDrawing(data: DrawingData, initialLayoutCompleted: () -> Unit)
    fun renderRangeAsync(range: EEDrawingRange, callback: (Pair<Bitmap, MCRect>) -> Unit)
}
