/*
 * Resizes or transforms the selected puppets from handle events through a
 * ResizeWithTransformOperationHelper, following the single pointer chosen on ACTION_DOWN. When
 * exactly one puppet is selected, the position has the puppet's rotation and x-skew removed, so
 * deltas follow its axes; with several puppets, raw event coordinates are used. On a press, a new
 * helper receives a GeometryOperationWrapper built from the slide's camera zoom and zoom matrices,
 * which is started before the first update. Up, cancel or pointer-up commit the helper and drop
 * it.
 */
package com.evnenor.tools.selecttool.manipulationtool.manipulationadapters

import android.graphics.PointF
import android.view.MotionEvent
import com.evnenor.core.interfaces.IProject
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.tools.handtool.ResizeWithTransformOperationHelper
import com.evnenor.tools.operationwrappers.GeometryOperationWrapper
import com.evnenor.tools.selecttool.getSelectedPuppets
import com.evnenor.tools.selecttool.manipulationtool.ManipulationData
import com.evnenor.tools.selecttool.manipulationtool.resizers.data.TransformOperationData
import com.evnenor.utility.MatrixUtility
import com.evnenor.utility.MotionEventUtility
import com.evnenor.utility.getRotationDegrees
import com.evnenor.utility.getSkewX
import com.evnenor.utility.mapPoint

class TransformManipulationAdapter(private val project: IProject) : IPuppetManipulationFacade {
    private var resizeHelper: ResizeWithTransformOperationHelper? = null
    private val lastPoint = PointF(0f, 0f)
    /**
     * -1 until an ACTION_DOWN stores the id of the pointer to follow for the gesture.
     */
    private var pointerId = -1

    override fun getOperationCount(data: ManipulationData): Int {
        // Always reports zero operations.
        return 0
    }

    override fun handleMotionEvent(data: ManipulationData) {

        val event = data.event
        val type = event.actionMasked

        if (type == MotionEvent.ACTION_DOWN) {
            pointerId = MotionEventUtility.getActionPointerId(event)
        }

        val pointIndex = event.findPointerIndex(pointerId)
        // If the tracked pointer is not in this event, the event is ignored, including its action.
        if (pointIndex < 0) return

        val point = PointF(event.getX(pointIndex), event.getY(pointIndex))

        val puppets = getSelectedPuppets(data.puppet)

        // Holds only when exactly one puppet is selected.
        if (puppets.isNotEmpty() && puppets.size <= 1) {
            val puppet = puppets[0] as IGraphicPuppet<*>
            val matrix = puppet.matrix
            val angle = getRotationDegrees(matrix.matrix)
            val skew = getSkewX(matrix.matrix)
            val rotateMatrix = EE4AMatrix()
            rotateMatrix.postRotate(-angle)

            val skewMatrix = EE4AMatrix()
            skewMatrix.postSkew(-skew, 0f)

            // Combines the two steps so that the rotation is undone first and the x-skew second.
            rotateMatrix.postConcat(skewMatrix)

            mapPoint(rotateMatrix.matrix, point)
        }

        if (type == MotionEvent.ACTION_DOWN) {
            lastPoint.set(point.x, point.y)
        }

        val delta = PointF(
            point.x - lastPoint.x,
            point.y - lastPoint.y
        )

        lastPoint.set(point.x, point.y)

        when (type) {
            MotionEvent.ACTION_DOWN -> {
                val selectedPuppets = getSelectedPuppets(data.puppet)
                resizeHelper = ResizeWithTransformOperationHelper(
                    selectedPuppets,
                    data.viewType,
                    project
                )

                // The delta is zero here, because lastPoint was just set to this point.
                var operation = TransformOperationData(delta, point)
                resizeHelper?.apply {
                    // Resets the anchor and the flip factors, so nothing from an earlier gesture
                    // carries over.
                    anchorRect = null
                    flipFactors = ResizeWithTransformOperationHelper.FloatPair()

                    // A wrapper already on the helper is committed before it is replaced below.
                    if (geometryWrapper != null) {
                        commit2(operation)
                    }

                    val cameraZoomMatrix = project.currentSlide.mainCanvas.getCameraZoomMatrix()
                    val zoomMatrix = project.currentSlide.mainCanvas.getZoomMatrix()

                    val wrapper = GeometryOperationWrapper(
                        selectedPuppets,
                        cameraZoomMatrix,
                        zoomMatrix,
                        project.currentSlide
                    )
                    // The operation is created before the wrapper is attached. selectPuppets and
                    // beginOperation then run before the first update, which has a zero delta.
                    wrapper.createOperation()
                    geometryWrapper = wrapper
                }

                resizeHelper?.let {
                    val operation = TransformOperationData(delta, point)
                    if (it.geometryWrapper != null) {
                        it.geometryWrapper?.selectPuppets()
                        it.geometryWrapper?.beginOperation()
                        it.update(operation)
                    }
                }
            }

            MotionEvent.ACTION_POINTER_UP,
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                resizeHelper?.commit2(TransformOperationData(delta, point))
                // Once the helper is dropped, later ACTION_MOVE events do nothing until the next
                // press.
                resizeHelper = null
            }

            MotionEvent.ACTION_MOVE -> {
                resizeHelper?.update(TransformOperationData(delta, point))
            }
        }
    }
}
