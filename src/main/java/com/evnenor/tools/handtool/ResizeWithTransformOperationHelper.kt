/*
 * Turns a drag on one of the four corner handles into a uniform scale matrix for the selected
 * puppets and passes it to a GeometryOperationWrapper. Each update call measures the current size
 * and the fixed corner opposite the handle with computeCorrection, derives a scale from the
 * pointer delta, measures that corner again under the scale, and translates back so the corner
 * stays put. computeBounds and applySlideMatrix supply the geometry by mapping each puppet's rect
 * through getPrsMatrix, adding the slide zoom for puppets that are not loaded. For a group,
 * anchorRect, offset and flipFactors persist across calls to detect when the pointer crosses the
 * opposite edge. After commit2 the wrapper is gone and update does nothing.
 */
package com.evnenor.tools.handtool

import android.graphics.PointF

import com.valteTra.utility.DebugExceptionsUtility
import com.evnenor.core.interfaces.IProject
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.puppets.interfaces.IDrawingPuppet
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.MCPoint
import com.evnenor.core.types.MCRect
import com.evnenor.core.types.MCSize
import com.evnenor.tools.operationwrappers.GeometryOperationWrapper
import com.evnenor.tools.selecttool.manipulationtool.ManipulationViewType
import com.evnenor.tools.selecttool.manipulationtool.ManipulationViewType.LeftBottom
import com.evnenor.tools.selecttool.manipulationtool.ManipulationViewType.LeftTop
import com.evnenor.tools.selecttool.manipulationtool.ManipulationViewType.RightBottom
import com.evnenor.tools.selecttool.manipulationtool.ManipulationViewType.RightTop
import com.evnenor.tools.selecttool.manipulationtool.resizers.IResizeOperationHelper
import com.evnenor.tools.selecttool.manipulationtool.resizers.data.IResizeOperationData
import com.evnenor.tools.selecttool.manipulationtool.resizers.data.TransformOperationData
import com.evnenor.utility.MatrixUtility
import com.evnenor.utility.PuppetsUtility

import kotlin.math.abs

class ResizeWithTransformOperationHelper(
    val puppets: ArrayList<IGraphicPuppet<*>>,
    val resizeViewClicked: ManipulationViewType,
    val project: IProject
) : IResizeOperationHelper {
    /**
     * Group bounds from the first multi-puppet computeCorrection call; it is assigned only while
     * null, so later crossing tests compare against the bounds from that first call.
     */
    var anchorRect: MCRect? = null
    /**
     * Distance from the pointer to the dragged corner of the group at that first call; the group
     * branches force its sign positive in the normal branch and negative in the crossed branch.
     */
    val offset = PointF(0f, 0f)
    /**
     * The normal group branch returns first and then stores (1, -1); the crossed branch returns
     * second and then stores (-1, 1). A branch therefore returns -1 only when the previous call
     * took the other branch, and from the initial (1, 1) the first call returns 1 either way.
     */
    var flipFactors = FloatPair(1f, 1f)
    /**
     * Built from the current slide's camera zoom and zoom matrices at construction; set to null by
     * commit2.
     */
    var geometryWrapper: GeometryOperationWrapper? = GeometryOperationWrapper(
        puppets,
        project.currentSlide.mainCanvas.cameraZoomMatrix,
        project.currentSlide.mainCanvas.zoomMatrix,
        project.currentSlide
    )

    /**
     * Ends the operation by calling cancelOperation on the wrapper and dropping it, so any later
     * update call skips its whole body.
     */
    override fun commit2(d: IResizeOperationData) {
        geometryWrapper?.cancelOperation()
        geometryWrapper = null
    }

    /**
     * d must be a TransformOperationData, or the cast below throws ClassCastException.
     */
    override fun update(d: IResizeOperationData) {
        geometryWrapper?.let { geometryWrapper ->
            val data = d as TransformOperationData
            // Scale the delta by the ratio of the puppet size to its drawing bounds
            val delta = data.globalPoint
            val puppetsSize: Int = puppets.size
            if (puppetsSize == 1 && puppets[0] is IDrawingPuppet) {
                val puppet: IDrawingPuppet = puppets[0] as IDrawingPuppet
                val bounds: MCRect = puppet.snapshot.rect
                val sx: Float = puppet.size.mWidth / bounds.width
                val sy: Float = puppet.size.mHeight / bounds.height
                delta.x = sx * delta.x
                delta.y = sy * delta.y
            }
            // The sign flips make an outward drag positive. On LeftTop a move of (-10, -5) becomes
            // (10, 5); RightBottom needs no flip because right and down already point outward.
            when (resizeViewClicked) {
                LeftTop -> {
                    delta.x = -1f * delta.x
                    delta.y = -1f * delta.y
                }

                RightTop -> {
                    delta.y = -1f * delta.y
                }

                RightBottom -> {}
                LeftBottom -> {
                    delta.x = -1f * delta.x
                }

                else -> throw IllegalArgumentException("Wrong manipulation view type.")
            }
            // The first measurement uses an identity matrix, so dd1 holds the current size and the
            // current position of the fixed corner.
            val d1 = EE4AMatrix()
            val dd1 = computeCorrection(d1, resizeViewClicked, data.localPoint)
            val size = dd1.size
            // Delta is divided by dd1.scale, which is (stretch, alphaValue) for one puppet and (1,
            // 1) or (-1, -1) for a group. Example: a group of width 200 with delta.x 30 gives w
            // 230 before crossing and 170 after.
            val w: Float = size.mWidth + delta.x / dd1.scale.x
            val h: Float = size.mHeight + delta.y / dd1.scale.y

            // One puppet keeps the sign, so a negative ratio can mirror it; a group takes absolute
            // values and gets its mirror from dd1.factor instead. Example: size 100 by 50, delta
            // (10, 5) and scale (1, 1) give w 110, h 55 and ratios (1.1, 1.1).
            val scale: PointF = if (puppetsSize == 1) {
                PointF(w / size.mWidth, h / size.mHeight)
            } else {
                PointF(abs(w / size.mWidth), abs(h / size.mHeight))
            }
            // Averaging keeps the scale uniform: ratios 1.2 and 1.0 give 1.1 on both axes. The
            // factor is -1 only when dd1's group branch differs from the previous
            // computeCorrection call.
            val avg = (scale.x + scale.y) / 2
            val finalScale = avg * dd1.factor

            var m = EE4AMatrix()
            m.postScale(finalScale, finalScale)
            // Scaling about the origin moves the fixed corner, so it is measured again under m and
            // m is translated back by the difference. Example: a corner at (300, 200) before and
            // (330, 220) after gives a translate of (-30, -20). This second call also updates the
            // group state.
            val dd2 = computeCorrection(m, resizeViewClicked, data.localPoint)
            m.postTranslate((dd2.point.mX - dd1.point.mX) * -1f, (dd2.point.mY - dd1.point.mY) * -1f)

            // If isValid rejects m, the inputs are sent to reportException and the identity matrix
            // is applied instead of m.
            if (!MatrixUtility.isValid(m)) {
                var msg = "puppets size: " + puppets.size + ", "
                puppets.forEach {
                    msg += "[" +
                            it.type +
                            "; mvt: " + resizeViewClicked +
                            "; delta: " + delta +
                            "; d1: " + dd1 + " ;" +
                            "d2: " + dd2 + "; " +
                            "finalScale: " + finalScale + "; " +
                            "width " + w + "; " +
                            "height: " + h + "; " +
                            "prs size: " + it.size + "; " +
                            "prs matrix: " + it.getPrsMatrix() + "; " +
                            "cameraZoomMatrix: " + project.currentSlide.mainCanvas.cameraZoomMatrix + "; " +
                            "zoomMatrix: " + project.currentSlide.mainCanvas.zoomMatrix + "; " +
                            "final matrix: " + m + "; " +
                            "visibility: " + it.visibilityState +
                            "], "
                }
                DebugExceptionsUtility.reportException("", Exception(msg))
                // Fall back to the identity matrix when the result is invalid
                m = EE4AMatrix()
            }

            geometryWrapper.transformPuppets(m)
        }
    }

    /**
     * Returns the size to scale from, the corner that must stay fixed, a per-axis divisor for the
     * delta and the mirror factor for handle t. For one puppet, the corner opposite t is taken
     * from the snapshot rect or from the (0, 0) to size box and mapped through applySlideMatrix of
     * getPrsMatrix, then matrix, with factor 1. For a group, delta is the pointer's local point
     * and drives the crossing test. Any other handle throws.
     */
    fun computeCorrection(matrix: EE4AMatrix, t: ManipulationViewType, delta: PointF): CorrectionData {
        var type = t
        when (type) {
            LeftTop -> {
                if (puppets.size == 1) {
                    val puppet: IGraphicPuppet<*> = puppets[0]
                    val point: MCPoint = if (puppet is IDrawingPuppet) {
                        val bounds: MCRect = puppet.snapshot.rect
                        MCPoint(bounds.right, bounds.bottom)
                    } else {
                        MCPoint(puppet.size.mWidth, puppet.size.mHeight)
                    }
                    val m: EE4AMatrix = applySlideMatrix(puppet, puppet.getPrsMatrix())
                    m.postConcat(matrix)
                    m.mapPoint(point)
                    return CorrectionData(MCSize(puppet.size), point, PointF(puppet.stretch, puppet.alphaValue), 1f)
                } else {
                    // For LeftTop the normal fixed corner is bottom-right of the current bounds;
                    // the crossed fixed corner is top-left.
                    val rect = computeBounds(matrix)
                    // On the first call, offset is the pointer minus the top-left corner. For
                    // example, pointer x 105 with left 100 gives offset.x 5.
                    if (anchorRect == null) {
                        anchorRect = rect
                        offset.set(delta.x - rect.left, delta.y - rect.top)
                    }
                    // Only x decides the branch. Example: anchorRect left 100, width 200, offset.x
                    // 5; pointer x 250 gives 245 < 300 (normal), while pointer x 320 gives 315
                    // (crossed, and offset.x becomes -5).
                    if (delta.x - offset.x < anchorRect!!.left + anchorRect!!.width) {
                        if (offset.x < 0f) {
                            offset.x *= -1f
                        }
                        if (offset.y < 0f) {
                            offset.y *= -1f
                        }
                        val factor: Float = flipFactors.first
                        flipFactors.first = 1f
                        flipFactors.second = -1f
                        return CorrectionData(MCSize(rect.width, rect.height), MCPoint(rect.right, rect.bottom), PointF(1f, 1f), factor)
                    } else {
                        if (offset.x > 0f) {
                            offset.x *= -1f
                        }
                        if (offset.y > 0f) {
                            offset.y *= -1f
                        }
                        val factor: Float = flipFactors.second
                        flipFactors.first = -1f
                        flipFactors.second = 1f
                        return CorrectionData(MCSize(rect.width, rect.height), MCPoint(rect.left, rect.top), PointF(-1f, -1f), factor)
                    }
                }
            }

            // Horizontal mirror of LeftTop: the fixed corner is bottom-left (top-right when
            // crossed), offset is measured from the top-right corner, and the test is against
            // anchorRect.left.
            RightTop -> {
                if (puppets.size == 1) {
                    val puppet: IGraphicPuppet<*> = puppets[0]
                    val point: MCPoint = if (puppet is IDrawingPuppet) {
                        val bounds: MCRect = puppet.snapshot.rect
                        MCPoint(bounds.left, bounds.bottom)
                    } else {
                        MCPoint(0f, puppet.size.mHeight)
                    }
                    val m: EE4AMatrix = applySlideMatrix(puppet, puppet.getPrsMatrix())
                    m.postConcat(matrix)
                    m.mapPoint(point)
                    return CorrectionData(MCSize(puppet.size), point, PointF(puppet.stretch, puppet.alphaValue), 1f)
                } else {
                    val rect = computeBounds(matrix)
                    if (anchorRect == null) {
                        anchorRect = rect
                        offset.set(delta.x - rect.right, delta.y - rect.top)
                    }
                    // Example: anchorRect left 100 and a first pointer 2 left of the right edge
                    // give offset.x -2, which the normal branch turns into 2. Pointer x 150 then
                    // gives 152 > 100 (normal); pointer x 90 gives 92 (crossed).
                    if (delta.x + offset.x > anchorRect!!.left) {
                        if (offset.x < 0f) {
                            offset.x *= -1f
                        }
                        if (offset.y < 0f) {
                            offset.y *= -1f
                        }
                        val factor: Float = flipFactors.first
                        flipFactors.first = 1f
                        flipFactors.second = -1f
                        return CorrectionData(MCSize(rect.width, rect.height), MCPoint(rect.left, rect.bottom), PointF(1f, 1f), factor)
                    } else {
                        if (offset.x > 0f) {
                            offset.x *= -1f
                        }
                        if (offset.y > 0f) {
                            offset.y *= -1f
                        }
                        val factor: Float = flipFactors.second
                        flipFactors.first = -1f
                        flipFactors.second = 1f
                        return CorrectionData(MCSize(rect.width, rect.height), MCPoint(rect.right, rect.top), PointF(-1f, -1f), factor)
                    }
                }
            }

            // Like LeftTop with the y edges swapped: the fixed corner is top-right (bottom-left
            // when crossed), and offset is measured from the bottom-left corner.
            LeftBottom -> {
                if (puppets.size == 1) {
                    val puppet: IGraphicPuppet<*> = puppets[0]
                    val point: MCPoint = if (puppet is IDrawingPuppet) {
                        val bounds: MCRect = puppet.snapshot.rect
                        MCPoint(bounds.right, bounds.top)
                    } else {
                        MCPoint(puppet.size.mWidth, 0f)
                    }
                    val m: EE4AMatrix = applySlideMatrix(puppet, puppet.getPrsMatrix())
                    m.postConcat(matrix)
                    m.mapPoint(point)
                    return CorrectionData(MCSize(puppet.size), point, PointF(puppet.stretch, puppet.alphaValue), 1f)
                } else {
                    val rect = computeBounds(matrix)
                    if (anchorRect == null) {
                        anchorRect = rect
                        offset.set(delta.x - rect.left, delta.y - rect.bottom)
                    }
                    if (delta.x - offset.x < anchorRect!!.left + anchorRect!!.width) {
                        if (offset.x < 0f) {
                            offset.x *= -1f
                        }
                        if (offset.y < 0f) {
                            offset.y *= -1f
                        }
                        val factor: Float = flipFactors.first
                        flipFactors.first = 1f
                        flipFactors.second = -1f
                        return CorrectionData(MCSize(rect.width, rect.height), MCPoint(rect.right, rect.top), PointF(1f, 1f), factor)
                    } else {
                        if (offset.x > 0f) {
                            offset.x *= -1f
                        }
                        if (offset.y > 0f) {
                            offset.y *= -1f
                        }
                        val factor: Float = flipFactors.second
                        flipFactors.first = -1f
                        flipFactors.second = 1f
                        return CorrectionData(MCSize(rect.width, rect.height), MCPoint(rect.left, rect.bottom), PointF(-1f, -1f), factor)
                    }
                }
            }

            // The fixed corner is top-left (bottom-right when crossed), offset is measured from
            // the bottom-right corner, and the test is the same as RightTop's.
            RightBottom -> {
                if (puppets.size == 1) {
                    val puppet: IGraphicPuppet<*> = puppets[0]
                    val point: MCPoint = if (puppet is IDrawingPuppet) {
                        val bounds: MCRect = puppet.snapshot.rect
                        MCPoint(bounds.left, bounds.top)
                    } else {
                        MCPoint(0f, 0f)
                    }
                    val m: EE4AMatrix = applySlideMatrix(puppet, puppet.getPrsMatrix())
                    m.postConcat(matrix)
                    m.mapPoint(point)
                    return CorrectionData(MCSize(puppet.size), point, PointF(puppet.stretch, puppet.alphaValue), 1f)
                } else {
                    val rect = computeBounds(matrix)
                    if (anchorRect == null) {
                        anchorRect = rect
                        offset.set(delta.x - rect.right, delta.y - rect.bottom)
                    }
                    if (delta.x + offset.x > anchorRect!!.left) {
                        if (offset.x < 0f) {
                            offset.x *= -1f
                        }
                        if (offset.y < 0f) {
                            offset.y *= -1f
                        }
                        val factor: Float = flipFactors.first
                        flipFactors.first = 1f
                        flipFactors.second = -1f
                        return CorrectionData(MCSize(rect.width, rect.height), MCPoint(rect.left, rect.top), PointF(1f, 1f), factor)
                    } else {
                        if (offset.x > 0f) {
                            offset.x *= -1f
                        }
                        if (offset.y > 0f) {
                            offset.y *= -1f
                        }
                        val factor: Float = flipFactors.second
                        flipFactors.first = -1f
                        flipFactors.second = 1f
                        return CorrectionData(MCSize(rect.width, rect.height), MCPoint(rect.right, rect.bottom), PointF(-1f, -1f), factor)
                    }
                }
            }

            else -> throw IllegalArgumentException("Wrong manipulation view type.")
        }
    }

    /**
     * Unions each puppet's local rect (the drawing snapshot rect, otherwise origin plus size)
     * after mapping it through the slide-adjusted getPrsMatrix and then matrix; with an identity
     * matrix this gives the group's current bounds.
     */
    fun computeBounds(matrix: EE4AMatrix): MCRect {
        val rect = MCRect()
        var rectPom: MCRect
        for (puppet in puppets) {
            rectPom = if (puppet is IDrawingPuppet) {
                MCRect(puppet.snapshot.rect)
            } else {
                MCRect(MCPoint(0f, 0f), MCSize(puppet.size))
            }
            val m: EE4AMatrix = applySlideMatrix(puppet, puppet.getPrsMatrix())
            m.postConcat(matrix)
            m.mapRect(rectPom)
            rect.union(rectPom)
        }
        // A zero result is only reported, listing puppets whose width or height is 0; the rect is
        // still returned and used.
        if (rect.isZero) {
            var msg = "puppets.size: " + puppets.size + ", "
            puppets.forEach {
                if (it.width == 0 || it.height == 0) {
                    msg += "[w: " + it.width + ", h: " + it.height + ", ps: " + it.size + "], "
                }
            }
            DebugExceptionsUtility.reportException("", Exception(msg))
        }
        return rect
    }

    /**
     * Loaded puppets get puppetMatrix back unchanged. For other puppets, the slide's main-canvas
     * zoom is applied to it; if the let yields null, as with no current slide, a new identity
     * matrix is returned.
     */
    fun applySlideMatrix(puppet: IGraphicPuppet<*>, puppetMatrix: EE4AMatrix): EE4AMatrix {
        var matrix: EE4AMatrix = puppetMatrix
        if (!puppet.isLoaded()) {
            project.currentSlide?.let { slide ->
                PuppetsUtility.applyZoomMatrix(slide.mainCanvas, matrix, slide.isValid())
            } ?: kotlin.run {
                matrix = EE4AMatrix()
            }
        }
        return matrix
    }

    /**
     * Result of computeCorrection. toString leaves out factor, so the failure report in update
     * shows only size, point and scale.
     */
    data class CorrectionData(
        val size: MCSize,
        val point: MCPoint,
        val scale: PointF,
        val factor: Float
    ) {
        override fun toString(): String {
            return "CorrectionData(size=" + size + ", point=" + point + ", scale=" + scale + ")"
        }
    }

    data class FloatPair(
        var first: Float = 1f,
        var second: Float = 1f
    )
}
