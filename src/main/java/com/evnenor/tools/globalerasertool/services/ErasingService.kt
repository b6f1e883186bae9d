/*
 * Holds the per-gesture eraser state for one slide and turns touch coordinates into erase line
 * points. createLinePoint maps each point through the eraser puppet's PRS matrix followed by the
 * canvas zoom. It then wraps the result as a DrawOperation.LinePoint with default force and
 * altitude. reset detaches the erasable puppets and finishes the current operation before dropping
 * it. collectErasablePuppets gathers the puppets an erase can act on.
 */
package com.evnenor.tools.globalerasertool.services

import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.puppets.EraserPuppet
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.puppets.drawingpuppet.zeroPoint
import com.evnenor.core.puppets.interfaces.IDrawingPuppet
import com.evnenor.core.puppets.interfaces.IShapePuppet
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.operations.DrawOperation
import com.evnenor.operations.EraseOperation
import com.evnenor.tools.globalerasertool.enums.EraserMode
import com.evnenor.utility.MatrixUtility
import com.evnenor.utility.PuppetsUtility
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingPoint
import com.weltaren.whiteboard.sdk.wrappers.MCDrawingLineOptions

class ErasingService(
    val slide: ISlide,
    val eraserMode: EraserMode
) : IErasingService {

    var eraserPuppet: EraserPuppet? = null
    var eraseOperation: EraseOperation? = null
    var erasablePuppets: ArrayList<IGraphicPuppet<*>>? = null
    /**
     * Scratch buffers reused by every createLinePoint call; each call overwrites them.
     */
    private val point = floatArrayOf(0f, 0f)
    private val matrix = EE4AMatrix()

    fun createLinePoint(x: Float, y: Float): DrawOperation.LinePoint {
        point[0] = x
        point[1] = y
        (eraserPuppet?.prsMatrix).let {
            matrix.set(it)
        }
        // A valid slide maps through the camera zoom matrix; otherwise the plain zoom matrix is
        // used.
        if (slide.isValid) {
            matrix.postConcat(slide.canvas.cameraZoomMatrix)
        } else {
            matrix.postConcat(slide.canvas.zoomMatrix)
        }
        // Maps the point in place through the combined matrix before it is copied into the drawing
        // point.
        MatrixUtility.toAndroidMatrix(matrix).mapPoints(point)
        val drawingPoint: EEDrawingPoint =
            EEDrawingPoint.Make(
                point[0].toDouble(),
                point[1].toDouble(),
                EEDrawingPoint.DefaultForce(),
                EEDrawingPoint.DefaultAltitudeAngle(),
                zeroPoint
            )
        val options: MCDrawingLineOptions = MCDrawingLineOptions.MCDrawingLineOptionNone
        return DrawOperation.LinePoint(drawingPoint, options)
    }

    fun reset() {
        // erasablePuppets itself is left set after detaching.
        erasablePuppets?.forEach { it.onDetached() }
        // Finishes the operation before clearing the reference, so it is not dropped while still
        // open.
        eraseOperation?.finish()
        eraseOperation = null
        eraserPuppet = null
    }

    companion object {
        /**
         * Returns every drawing puppet plus only those shape puppets that PuppetsUtility counts as
         * complex custom shapes.
         */
        fun collectErasablePuppets(slide: ISlide): ArrayList<IGraphicPuppet<*>> {
            val puppets = ArrayList<IGraphicPuppet<*>>(slide.getPuppetsOfType(IDrawingPuppet::class.java) as List<IGraphicPuppet<*>>)

            slide.getPuppetsOfType(IShapePuppet::class.java).forEach { shape ->
                val puppet = shape as IShapePuppet
                if (PuppetsUtility.isComplexCustomShape(puppet)) {
                    puppets.add(puppet)
                }
            }

            return puppets
        }
    }
}
