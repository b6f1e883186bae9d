package com.evnenor.tools.selecttool.manipulationtool.resizers

import android.graphics.PointF

import com.evnenor.core.MCObject
import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.recording.mcie2.tracktypes.MCAffineTransform
import com.evnenor.core.types.MCSize
import com.evnenor.operations.DrawShapeOperation
import com.evnenor.tools.selecttool.manipulationtool.ManipulationViewType
import com.evnenor.tools.selecttool.manipulationtool.resizers.data.IResizeOperationData
import com.evnenor.tools.selecttool.manipulationtool.resizers.data.ResizeOperationData
import com.evnenor.utility.MatrixUtility
import com.evnenor.utility.ScreenTransformUtility
import com.evnenor.utility.getTranslateY

/**
 * ResizeOperationHelper that facilitates resizing of rectangle-like puppets.
 * It works only with Puppets that implements [com.evnenor.core.puppets.IGraphicPuppet]
 * and support Draw Shape Operation.
 */
 open class ResizeWithDrawShapeOperationHelper(
    slide: ISlide?, puppet: IGraphicPuppet<*>, resizeViewClicked: ManipulationViewType, minSize: MCSize) :
    ResizeOperationHelper(slide, puppet, resizeViewClicked, minSize) {

    /**
     * The data must be a ResizeOperationData, because any other implementation throws a
     * ClassCastException here.
     */
    override fun commit2(data: IResizeOperationData) {
        val d = data as ResizeOperationData

        // The global point is passed where computeSize expects the offset, and the local point
        // drives flipping in computeMatrix.
        val globalTouchP = d.globalPoint

        val p1 = d.localPoint

        // Compute modified size of the Scene Object
        val modifiedSize = computeSize(globalTouchP, p1)
        // Compute new matrix
        val ee4aMatrix = computeMatrix(p1, modifiedSize)
        // The size is copied into a new MCSize, so the payload does not share the object returned
        // by computeSize.
        val mat = MCAffineTransform(ee4aMatrix)

        val newResizePayload = DrawShapeOperation.Payload(
            MCSize(modifiedSize.mWidth, modifiedSize.mHeight), mat
        )
        (operation as DrawShapeOperation?)?.finishWithPayload(newResizePayload)
        // Clearing the field lets restartOperation create a fresh operation, and any later update
        // does nothing until then.
        operation = null
    }

    override fun update(data: IResizeOperationData) {
        val d = data as ResizeOperationData

        val globalTouchP = d.globalPoint

        val p1 = d.localPoint
        // Compute modified size and new matrix
        val modifiedSize = computeSize(globalTouchP, p1)
        // The same computation as commit2, but the operation keeps running through
        // executeWithPayload instead of finishing.
        val ee4aMatrix = computeMatrix(p1, modifiedSize)
        val mat = MCAffineTransform(ee4aMatrix)

        val newResizePayload = DrawShapeOperation.Payload(modifiedSize, mat)
        (operation as DrawShapeOperation?)?.executeWithPayload(newResizePayload)
    }


    /**
     * Factory method that creates compatible Operation
     */
    final override fun createOperation(): DrawShapeOperation {
        // The puppet is cast to MCObject, so any puppet that is not an MCObject fails here.
        return DrawShapeOperation(puppet as MCObject, true)
    }

    /**
     * It uses PRS matrix [IGraphicPuppet.prsMatrix] value by default. Method [prsMatrixFor] is responsible
     * for providing the PRS matrix based on the puppet that is to be resized.
     *
     * Method computes new matrix value based on newly computed size of the Scene Object: the matrix is
     * translated by the offset of the grabbed resize view mapped with the PRS matrix, then the screen
     * matrix is applied.
     *
     * @param localPoint location point of the puppet that is being resized
     * @param newSize new size of the object that is being resized
     */
    open fun computeMatrix(localPoint: PointF, newSize: MCSize): EE4AMatrix {
        // The returned matrix is modified in place by apply. Because the default prsMatrixFor
        // returns puppet.prsMatrix itself, the postConcat calls below act on that instance, which
        // is also read again for mapping and translation.
        val prsMatrixForEntity = prsMatrixFor(localPoint)
        return prsMatrixForEntity.apply {
            val translationMatrix = EE4AMatrix()
            var translate = PointF()
            val oldSize = puppet.size
            when(resizeView) {
                ManipulationViewType.LeftTop -> {
                    // Dragging the top-left handle keeps the bottom-right corner fixed, so the
                    // origin moves by the size difference. For example, a width change from 100 to
                    // 80 moves it by +20.
                    translate = PointF(oldSize.mWidth - newSize.mWidth, oldSize.mHeight - newSize.mHeight)
                }

                ManipulationViewType.TopCenter -> {
                    translate = topCenterOffset(oldSize, newSize)
                }
                ManipulationViewType.RightTop -> {
                    translate = PointF(0f, oldSize.mHeight - newSize.mHeight)
                }
                ManipulationViewType.LeftCenter -> {
                    translate = leftCenterOffset(oldSize, newSize)
                }
                ManipulationViewType.LeftBottom -> {
                    translate = leftBottomOffset(oldSize, newSize)
                }
                ManipulationViewType.RightCenter -> {
                    translate = rightCenterOffset(oldSize, newSize)
                }
                ManipulationViewType.BottomCenter -> {
                    // No translation for bottom center view
                    translate = PointF(0f, 0f)
                }
                ManipulationViewType.RightBottom -> {
                    translate = rightBottomOffset(oldSize, newSize)
                }
                ManipulationViewType.None,
                ManipulationViewType.Rotation -> {
                    translate = PointF(0f, 0f)
                }
                else -> {
                    // Nothing to translate for other views
                }
            }
            // Map the local offset with the PRS matrix
            puppet.prsMatrix.mapPoint(translate)

            val xRotation = MatrixUtility.getTranslateX(puppet.prsMatrix)
            val yRotation = getTranslateY(puppet.prsMatrix.matrix)

            val translationPointWithReferentialPoint = PointF(translate.x - xRotation, translate.y - yRotation)
            translationMatrix.postTranslate(translationPointWithReferentialPoint.x, translationPointWithReferentialPoint.y)

            // apply translation
            this.postConcat(translationMatrix)
            // Make the front view again
            this.postConcat(ScreenTransformUtility.getScreenMatrix())
        }
    }

    /**
     * The main purpose of such methods is to be overridable from outer class. Normal PRS matrix of the puppet
     * can be returned through [prsMatrix]. It provides specialized PRS matrix value for associated puppet
     * that fits purpose of its usage.
     *
     * Its subclass can perform other circumstantial matrix adaptations if needed.
     *
     * Parameters are not used for implementation usage. They can be adopted for the overriding subclasses.
     */
    open fun prsMatrixFor(localPoint: PointF): EE4AMatrix {
        return puppet.prsMatrix
    }

    /**
     * Handle top center point translation
     */
    open fun topCenterOffset(oldSize: MCSize, newSize: MCSize): PointF {
        return PointF(0f, oldSize.mHeight - newSize.mHeight)
    }

    /**
     * Handle left center point translation
     */
    open fun leftCenterOffset(oldSize: MCSize, newSize: MCSize): PointF {
        return PointF(oldSize.mWidth - newSize.mWidth, 0f)
    }

    /**
     * Handle left bottom point translation
     */
    open fun leftBottomOffset(oldSize: MCSize, newSize: MCSize): PointF {
        // Only the left edge moves, so x shifts while the top stays fixed, leaving y at 0.
        return PointF(oldSize.mWidth - newSize.mWidth, 0f)
    }

    /**
     * Handle right center point translation
     */
    open fun rightCenterOffset(oldSize: MCSize, newSize: MCSize): PointF {
        // No translation for right center view
        return PointF(0f, 0f)
    }

    /**
     * Handle right bottom point translation.
     */
    open fun rightBottomOffset(oldSize: MCSize, newSize: MCSize): PointF {
        // No translation for right bottom view
        return PointF(0f, 0f)
    }
}
