/*
 * Resizes a shape puppet by dragging one of its handles, feeding touch moves into a resize helper
 * chosen per shape type. A down event, from the first or a further pointer, records the active
 * pointer, maps the touch into the puppet's space, remembers the starting local point and creates
 * the matching helper. For stars it also derives resizeScale from the handle. Each move of the
 * active pointer becomes a delta from the last local point, is adjusted for the shape type and
 * passed to the helper. Any up or cancel commits the helper and clears it.
 */
package com.evnenor.tools.operationwrappers

import android.graphics.PointF
import android.view.MotionEvent
import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.puppets.interfaces.IShapePuppet
import com.evnenor.core.puppets.shapepuppet.ShapeType
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.MCSize
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.tools.selecttool.manipulationtool.ManipulationViewType
import com.evnenor.tools.selecttool.manipulationtool.resizers.FlippableRectangleDrawShapeOperationHelper
import com.evnenor.tools.selecttool.manipulationtool.resizers.ResizeWithDrawShapeOperationHelper
import com.evnenor.tools.selecttool.manipulationtool.resizers.ShapeArrowDrawShapeOperationHelper
import com.evnenor.tools.selecttool.manipulationtool.resizers.ShapeCircleDrawShapeOperationHelper
import com.evnenor.tools.selecttool.manipulationtool.resizers.ShapeLineDrawShapeOperationHelper
import com.evnenor.tools.selecttool.manipulationtool.resizers.ShapeStarDrawShapeOperationHelper
import com.evnenor.tools.selecttool.manipulationtool.resizers.data.ResizeOperationData
import com.evnenor.utility.MatrixUtility
import com.evnenor.utility.getSkewX
import com.evnenor.utility.mapPoint
import java.util.Objects

open class ShapePuppetResizeOperationWrapper(private val puppet : IGraphicPuppet<*>,
                                             private val resizeViewType : ManipulationViewType,
                                             slide: ISlide,
                                             preferences: ApplicationPreferences,
                                             private val layerIndex: Int) : ToolOperationWrapper(slide, listOf(puppet), preferences) {
    /**
     * -1 means no resize is in progress; Android pointer ids are never negative, so no move event
     * matches it.
     */
    private var activePointerId = -1
    private var touchPoint : PointF = PointF()
    /**
     * Local point of the previous event in the space produced by toLocalPoint; set by startResize
     * and dereferenced by onTouchMove, so a move must follow a down.
     */
    private var lastPoint : PointF? = null
    /**
     * Created in startResize and dropped in endResize, so calls that arrive between resizes do
     * nothing.
     */
    private var resizeHelper : ResizeWithDrawShapeOperationHelper? = null
    /**
     * Used only for stars: the ratio of the star's size to the handle's distance from a side, set
     * to 0 on an axis where that ratio is not finite.
     */
    private var resizeScale = PointF(0.0f, 0.0f)

    override fun onTouchDown(event: MotionEvent) {
        startResize(event)
    }

    override fun getPuppet(): IGraphicPuppet<*> {
        return puppet
    }

    override fun onTouchMove(event: MotionEvent) {
        // Follows only the pointer that started the resize; events for other pointers are ignored.
        if (activePointerId == event.getPointerId(event.actionIndex)) {
            val index = event.findPointerIndex(activePointerId)
            touchPoint = PointF(event.getX(index), event.getY(index))

            // get local touch point
            mapPoint(MatrixUtility.getInvertedMatrix(puppet.getMatrix2()).matrix,
                touchPoint
            )
            // The mapped touch point goes through toLocalPoint as well, and the delta is taken in
            // that space; the helper still receives the mapped touchPoint as the current position.
            val currentPoint = toLocalPoint(touchPoint.x, touchPoint.y)
            val movedPoint = PointF(currentPoint.x, currentPoint.y)
            // This is the delta since the previous event: last (10, 10) and current (14, 7) give
            // (4, -3).
            movedPoint.offset(-lastPoint!!.x, -lastPoint!!.y)
            lastPoint = currentPoint
            // Ellipses and rectangle-like shapes pass the delta unchanged, and shape types not
            // listed here are ignored.
            when ((puppet as IShapePuppet).getShapeType()) {
                ShapeType.Ellipse,
                ShapeType.Rectangle,
                ShapeType.Custom,
                ShapeType.RoundedRectangle
                -> applyResize(movedPoint, touchPoint)

                ShapeType.Arrow,
                ShapeType.RoundedArrow -> {

                    // From the top-center handle the delta is added to itself twice, which triples
                    // it: (2, 1) becomes (6, 3).
                    if (resizeViewType == ManipulationViewType.TopCenter) {
                        movedPoint.offset(
                            movedPoint.x,
                            movedPoint.y
                        )
                        movedPoint.offset(
                            movedPoint.x,
                            movedPoint.y
                        )
                    }

                    applyResize(
                        movedPoint,
                        touchPoint
                    )
                }
                ShapeType.Line
                -> {
                    // From the top-center handle a line's delta is doubled once: (2, 1) becomes
                    // (4, 2).
                    if (resizeViewType == ManipulationViewType.TopCenter) {
                        movedPoint.offset(
                            movedPoint.x,
                            movedPoint.y
                        )
                    }
                    applyResize(
                        movedPoint,
                        touchPoint
                    )
                }
                ShapeType.Star ->
                {
                    // Only x changes, to x times (2 + resizeScale.x): with x 3 and scale 0.5, x
                    // becomes 6 and then 7.5, while y passes through unchanged.
                    val x = movedPoint.x * resizeScale.x
                    movedPoint.offset(movedPoint.x, 0.0f)
                    movedPoint.x += x
                    applyResize(movedPoint, touchPoint)
                }
                else -> {}
            }
        }
    }

    override fun onPointerDown(event: MotionEvent) {
        startResize(event)
    }

    override fun onTouchUp(event: MotionEvent) {
        endResize()
    }

    override fun onPointerUp(event: MotionEvent) {
        endResize()
    }

    override fun onTouchCancel(event: MotionEvent) {
        endResize()
    }

    /**
     * Maps the point through the puppet's matrix, then through a rotation by minus its angle, then
     * through an x skew by minus its skew, in that order.
     */
    private fun toLocalPoint(x: Float, y: Float): PointF {
        // --- local values for puppet properties used
        val rotation = MatrixUtility.getRotation(puppet.getMatrix2())
        val skew = getSkewX(puppet.getMatrix2().matrix)

        // remove the puppet's rotation and skew from its matrix
        // before mapping the point
        val rotateMatrix = EE4AMatrix()
        rotateMatrix.postRotate(-rotation)
        val skewMatrix = EE4AMatrix()
        skewMatrix.postSkew(-skew, 0.00F)
        // focus is modified in place by the two postConcat calls below.
        val focus = puppet.getMatrix2()
        focus.postConcat(rotateMatrix)
        focus.postConcat(skewMatrix)
        val focusPoint = PointF(x, y)
        mapPoint(focus.matrix, focusPoint)
        return focusPoint
    }

    private fun applyResize(
        position: PointF,
        initial: PointF,
    ) {
        resizeHelper?.update(ResizeOperationData(position, initial))
    }

    /**
     * Starts a resize for the pointer at the event's action index; a further pointer down calls it
     * again and replaces both the active pointer and the helper.
     */
    internal fun startResize(event: MotionEvent) {
        activePointerId = event.getPointerId(event.actionIndex)
        var pos = PointF()
        pos.set(
            event.getX(event.findPointerIndex(activePointerId)),
            event.getY(event.findPointerIndex(activePointerId))
        )
        // touchPoint ends up in the puppet's local space through the inverted matrix, and this
        // mapped point is what the helper receives.
        touchPoint.set(pos.x, pos.y)
        mapPoint(MatrixUtility.getInvertedMatrix(puppet.getMatrix2()).matrix,
            touchPoint
        )
        lastPoint = toLocalPoint(touchPoint.x, touchPoint.y)

        // With ManipulationViewType.None no helper is created, so later moves and the final commit
        // do nothing.
        if (resizeViewType != ManipulationViewType.None) {

            if ((puppet as IShapePuppet).getShapeType() == ShapeType.Star) {
                val originalWidth = puppet.getSize().mWidth
                val originalHeight = puppet.getSize().mHeight

                // For the bottom-left handle the ratio uses the touch's distance from the right
                // and bottom edges: width 200 with touch x 50 gives 200 / 150, about 1.33.
                if (resizeViewType == ManipulationViewType.LeftBottom) {
                    val movedTopLayerX = originalWidth - touchPoint.x
                    val movedTopLayerY = originalHeight - touchPoint.y


                    val width = originalWidth / movedTopLayerX
                    val height = originalHeight / movedTopLayerY

                    resizeScale = PointF(width, height)
                }
                else if (resizeViewType == ManipulationViewType.RightBottom) {
                    // For the bottom-right handle the distance is the touch position itself: width
                    // 200 with touch x 50 gives 4.
                    val movedTopLayerX = touchPoint.x
                    val movedTopLayerY = touchPoint.y

                    val width = originalWidth / movedTopLayerX
                    val height = originalHeight / movedTopLayerY

                    resizeScale = PointF(width, height)
                }

                // A touch on the edge divides by zero, giving infinity, or NaN for 0 / 0, and such
                // a ratio is reset to 0. Handles other than the two bottom corners keep the
                // previous resizeScale.
                if (resizeScale.x.isNaN() || resizeScale.x.isInfinite()) {
                    resizeScale.x = 0.0f
                }

                if (resizeScale.y.isNaN() || resizeScale.y.isInfinite()) {
                    resizeScale.y = 0.0f
                }
            }

            // Every helper is given this zero size.
            val puppetSize = MCSize(0f, 0f)

            // Each shape type gets its own helper, and the arrow and line helpers also receive the
            // preferences; a type not listed leaves resizeHelper as it was.
            when ((puppet as IShapePuppet).getShapeType()){
                ShapeType.Rectangle, ShapeType.RoundedRectangle, ShapeType.Custom -> {
                    resizeHelper = FlippableRectangleDrawShapeOperationHelper(
                        slide, puppet, resizeViewType, puppetSize
                    )
                }
                ShapeType.Star -> {
                    resizeHelper = ShapeStarDrawShapeOperationHelper(slide,
                        puppet,
                        resizeViewType,
                        puppetSize,
                        layerIndex)
                }
                ShapeType.Ellipse -> {
                    resizeHelper = ShapeCircleDrawShapeOperationHelper(slide,
                        puppet,
                        resizeViewType,
                        puppetSize,
                        layerIndex)
                }
                ShapeType.Arrow, ShapeType.RoundedArrow -> {
                    resizeHelper = ShapeArrowDrawShapeOperationHelper(slide,
                        puppet,
                        resizeViewType,
                        puppetSize,
                        layerIndex,
                        preferences)
                }
                ShapeType.Line -> {
                    resizeHelper = ShapeLineDrawShapeOperationHelper(
                        slide,
                        puppet,
                        resizeViewType,
                        puppetSize,
                        layerIndex,
                        preferences)
                }
                else ->{}
            }

            // start the helper at the touch point with a zero offset
            resizeHelper!!.restartOperation(ResizeOperationData(PointF(0f, 0f), touchPoint))
            resizeHelper!!.finishOperation(ResizeOperationData(PointF(0f, 0f), touchPoint))

        } else {
            Objects.toString(resizeViewType)
        }
    }

    /**
     * Shared by touch up, pointer up and cancel. The helper commits with a zero offset at the last
     * touchPoint and is then cleared, so a second call only resets the pointer id.
     */
    internal fun endResize() {
        // Stops further move events from matching any pointer.
        activePointerId = -1
        val offset = PointF(0f, 0f)
        resizeHelper?.apply {
            commit2(ResizeOperationData(offset, touchPoint))
            resizeHelper = null
        }
    }
}
