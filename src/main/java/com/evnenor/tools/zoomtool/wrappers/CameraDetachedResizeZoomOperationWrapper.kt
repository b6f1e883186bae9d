/*
 * Resizes the detached camera from a single pointer's drag. Each move turns the change in pointer
 * distance into a uniform scale and builds a matrix that scales around a fixed screen corner. That
 * matrix is applied to the current zoom in model space. The corner comes from the inherited corner
 * setting and is mapped through the project's screen transform.
 */
package com.evnenor.tools.zoomtool.wrappers

import android.view.MotionEvent
import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.MCMetadata
import com.evnenor.core.types.MCPoint
import com.evnenor.tools.zoomtool.ResizeReferenceCorner
import com.evnenor.utility.MatrixUtility
import com.evnenor.utility.ScreenTransformUtility
import kotlin.math.sqrt

class CameraDetachedResizeZoomOperationWrapper(slide: ISlide, private val metadata: MCMetadata) : CameraZoomOperationWrapper(slide) {

    /**
     * dX and dY are ignored. The result translates the corner to the origin, scales by s, then
     * translates back, so the corner stays fixed. With an identity screen transform, a 1080x1920
     * screen, RightBottom and s = 2, (1080, 1920) maps to itself while (1080, 1910) moves to
     * (1080, 1900).
     */
    override fun createTranslationMatrix(dX: Float, dY: Float, s: Float): EE4AMatrix {

        val matrixFrom = EE4AMatrix()
        val matrixOut = EE4AMatrix()

        val pointMatrixTo = when(this.corner){
            ResizeReferenceCorner.LeftTop -> MCPoint(0f, 0f)
            ResizeReferenceCorner.RightTop -> MCPoint(metadata.mScreenSize.mWidth.toFloat(), 0f)
            ResizeReferenceCorner.RightBottom -> MCPoint(metadata.mScreenSize.mWidth.toFloat(), metadata.mScreenSize.mHeight.toFloat())
            else -> MCPoint(0f, metadata.mScreenSize.mHeight.toFloat())
        }

        val screenTransformation = EE4AMatrix(MatrixUtility.toMatrix(metadata.mScreenTransform))

        screenTransformation.mapPoint(pointMatrixTo)

        matrixFrom.postTranslate(-pointMatrixTo.mX, -pointMatrixTo.mY)
        matrixOut.postTranslate(pointMatrixTo.mX, pointMatrixTo.mY)

        val matrixScale = EE4AMatrix()
        matrixScale.postScale(s, s)

        val resultMatrix = EE4AMatrix()
        resultMatrix.postConcat(matrixFrom)
        resultMatrix.postConcat(matrixScale)
        resultMatrix.postConcat(matrixOut)

        return resultMatrix
    }

    /**
     * Additional pointers are ignored, so only the first tracked pointer drives the resize.
     */
    override fun onPointerDown(event: MotionEvent) {}
    override fun onPointerUp(event: MotionEvent) {}

    override fun panCamera(ev: MotionEvent) {
        val currentId = items[0] as Int?
        var scale = 1f

        try {
            val pX: Float = ev.getX(ev.findPointerIndex(currentId!!))
            val pY: Float = ev.getY(ev.findPointerIndex(currentId))

            val dX: Float = pX - lastPoint.x
            val dY: Float = pY - lastPoint.y

            // Scale is the previous distance over the current one: going from 100 to 50 gives 2. A
            // distance of 0 becomes 1 so the division stays finite, and the first move seeds
            // lastDistance so its scale is 1. If the pointer lookup throws, scale stays 1 and the
            // matrix is reapplied unchanged.
            var distance = sqrt(dX * dX + dY * dY)
            if(distance == 0f) distance = 1f
            if(lastDistance == 0f) lastDistance = distance

            scale = lastDistance/distance

            lastDistance = distance

        } catch (e: Exception){}
        val currentMatrix = getCurrentMatrix()
        // Converts to screen space, where the corner-anchored scale is expressed, then back to
        // model space before applying.
        val matrix =  ScreenTransformUtility.buildScreenMatrix(currentMatrix!!)
        val createTranslationMatrix = createTranslationMatrix(0f, 0f, scale)
        matrix.postConcat(createTranslationMatrix)
        applyZoomMatrix(ScreenTransformUtility.buildModelMatrix(matrix))
    }
}
