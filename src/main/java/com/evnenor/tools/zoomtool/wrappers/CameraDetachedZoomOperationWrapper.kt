/*
 * Adapts the base camera zoom matrices to a detached camera by rescaling pointer input with the
 * ratio of the canvas zoom scale to the camera zoom scale.
 */
package com.evnenor.tools.zoomtool.wrappers

import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.utility.MatrixUtility

open class CameraDetachedZoomOperationWrapper(slide : ISlide) : CameraZoomOperationWrapper(slide){

    /**
     * factor is the zoom scale over the camera scale. With zoom 2 and camera 1, a drag of dX = 10
     * becomes a translation of -5, with no scaling.
     */
    override fun createTranslationMatrix(dX: Float, dY: Float, s: Float): EE4AMatrix {
        val cameraMatrix = MatrixUtility.toTransform(slide.getCanvas().getCameraZoomMatrix())
        val zoomMatrix = MatrixUtility.toTransform(slide.getCanvas().getZoomMatrix())

        val factor = (1f/cameraMatrix.mScaleX) * zoomMatrix.mScaleX

        return super.createTranslationMatrix(-dX / factor, -dY / factor, 1f)
    }

    override fun createZoomMatrix(pX: Float, pY: Float, s: Float): EE4AMatrix {
        val cameraMatrix = MatrixUtility.toTransform(slide.getCanvas().getCameraZoomMatrix())
        val zoomMatrix = MatrixUtility.toTransform(slide.getCanvas().getZoomMatrix())

        val factor = (1f / cameraMatrix.mScaleX) * zoomMatrix.mScaleX

        return super.createZoomMatrix(1f/pX, -pY / factor, -s / factor)
    }
}
