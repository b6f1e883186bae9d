/*
 * Resizes text and equation puppets from their handle events through a
 * FlippableRectangleDrawShapeOperationHelper, and tells the puppet's editable text view when a
 * move has happened. Each event gives two points. localPoint is mapped through the inverted puppet
 * matrix. point has only the puppet's rotation removed, and a rounded delta since the previous
 * event is taken from it. The helper is created on ACTION_DOWN, or on the first ACTION_MOVE if
 * there is none, updated on moves, and committed and dropped on up, cancel or pointer-up.
 * lastPoint and startPoint persist between events.
 */
package com.evnenor.tools.selecttool.manipulationtool.manipulationadapters

import android.graphics.PointF
import android.view.MotionEvent
import com.evnenor.core.PuppetsViewsProvider
import com.evnenor.core.interfaces.IProject
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.tools.selecttool.manipulationtool.ManipulationData
import com.evnenor.tools.selecttool.manipulationtool.resizers.FlippableRectangleDrawShapeOperationHelper
import com.evnenor.tools.selecttool.manipulationtool.resizers.data.ResizeOperationData
import com.evnenor.tools.texttool.interfaces.ITextEditablePuppetView
import com.evnenor.tools.texttool.utility.TextToolUtility
import com.evnenor.utility.MatrixUtility
import com.evnenor.utility.ScreenUtility
import com.evnenor.utility.getRotationDegrees
import com.evnenor.utility.mapPoint
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Adapter for manipulation of text and equation puppet size.
 */
class TextPuppetSizeManipulationAdapter(
    private val project: IProject,
    private val viewsProvider: PuppetsViewsProvider
) : IPuppetManipulationFacade {

    private var resizeHelper: FlippableRectangleDrawShapeOperationHelper? = null

    private val lastPoint = PointF(0f, 0f)
    private val startPoint = PointF(0f, 0f)
    /**
     * Distance in pixels from startPoint beyond which a move counts as a drag.
     */
    private val touchSlop = ScreenUtility.dpToPx(4f)

    override fun getOperationCount(data: ManipulationData): Int {
        return 0
    }

    override fun handleMotionEvent(data: ManipulationData) {

        val event = data.event
        var beginPoint = PointF(event.getX(event.actionIndex), event.getY(event.actionIndex))
        val localPoint = PointF(beginPoint.x, beginPoint.y)

        val puppet = data.puppet as IGraphicPuppet<*>
        // point in the puppet's own coordinate space
        mapPoint(MatrixUtility.getInvertedMatrix(puppet.matrix).matrix, localPoint)

        // Unlike localPoint, this point has only the rotation removed, so deltas stay in
        // screen-pixel units along the puppet's axes.
        var point = PointF(beginPoint.x, beginPoint.y)
        val angle = getRotationDegrees(puppet.matrix.matrix)
        val rotateMatrix = EE4AMatrix()
        rotateMatrix.postRotate(-angle)
        mapPoint(rotateMatrix.matrix, point)

        // Masking with ACTION_MASK gives the same value as actionMasked below. It is used here
        // only to reset the tracked points on a press.
        val touchId = event.action and MotionEvent.ACTION_MASK
        // A view is asked for on every event. When the result is not an ITextEditablePuppetView it
        // is null, and every call on the view is skipped.
        var textView: ITextEditablePuppetView? =
            viewsProvider.createView(puppet, false) as? ITextEditablePuppetView

        // Both points are reset on a press, so the first delta is zero and the touch slop is
        // measured from where the press began.
        if (touchId == MotionEvent.ACTION_DOWN) {
            lastPoint.set(point.x, point.y)
            startPoint.set(point.x, point.y)
        }

        var deltaPoint = PointF(point.x - lastPoint.x, point.y - lastPoint.y)
        deltaPoint = PointF(deltaPoint.x.roundToInt().toFloat(), deltaPoint.y.roundToInt().toFloat())

        lastPoint.set(point.x, point.y)

        val eventType = event.actionMasked
        val viewType = data.viewType
        when (eventType) {
            MotionEvent.ACTION_DOWN -> {
                // A press uses TextToolUtility.minimumSize, while the lazy start in ACTION_MOVE
                // passes defaultSize.
                resizeHelper =
                    FlippableRectangleDrawShapeOperationHelper(
                        project.currentSlide,
                        data.puppet as IGraphicPuppet<*>,
                        viewType,
                        TextToolUtility.minimumSize
                    )

                // restartOperation runs only when a view exists and is not editable. Otherwise the
                // press only calls finishOperation, with a zero delta.
                if (textView != null && !textView.isEditable) {
                    var operation = ResizeOperationData(point, localPoint)
                    resizeHelper?.restartOperation(operation)
                }

                // onEditFinished is called on every press, whether the view is editable or not.
                textView?.onEditFinished()
                var operation = ResizeOperationData(deltaPoint, localPoint)
                resizeHelper?.finishOperation(operation)
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_POINTER_UP -> {
                resizeHelper?.commit2(ResizeOperationData(deltaPoint, localPoint))
                // Dropping the helper means a later ACTION_MOVE without a press goes through the
                // lazy creation branch.
                resizeHelper = null
                textView?.setMoveDone(false)
            }

            MotionEvent.ACTION_MOVE -> {
                // The lazy start resets lastPoint and startPoint to the current point, so the
                // delta recomputed below is zero. For example, a point of (120, 80) gives (0, 0).
                if (resizeHelper == null) {
                    lastPoint.set(point.x, point.y)
                    startPoint.set(point.x, point.y)

                    resizeHelper =
                        FlippableRectangleDrawShapeOperationHelper(
                            project.currentSlide,
                            data.puppet as IGraphicPuppet<*>,
                            viewType,
                            TextToolUtility.defaultSize
                        )

                    // A lazily started resize marks the move as done at once, without checking the
                    // touch slop.
                    textView?.setMoveDone(true)

                    if (textView != null && !textView.isEditable) {
                        var operation = ResizeOperationData(point, localPoint)
                        resizeHelper?.restartOperation(operation)
                    }

                    deltaPoint = PointF(point.x - lastPoint.x, point.y - lastPoint.y)
                    deltaPoint = PointF(deltaPoint.x.roundToInt().toFloat(), deltaPoint.y.roundToInt().toFloat())

                    var operation = ResizeOperationData(deltaPoint, localPoint)
                    resizeHelper?.finishOperation(operation)
                } else {
                    // With a touchSlop of 8 and a startPoint of (100, 100), a point of (105, 109)
                    // marks the move done because 9 > 8, but (105, 107) does not.
                    if (abs(point.x - startPoint.x) > touchSlop ||
                        abs(point.y - startPoint.y) > touchSlop
                    ) {
                        textView?.setMoveDone(true)
                    }
                    var operation = ResizeOperationData(deltaPoint, localPoint)
                    resizeHelper?.update(operation)
                }
            }
        }
    }
}
