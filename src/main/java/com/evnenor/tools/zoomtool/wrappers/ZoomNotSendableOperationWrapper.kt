/*
 * Runs zooming through ZoomOperationNotSendable on the slide's canvas, and takes the current
 * matrix directly from the canvas zoom matrix.
 */
package com.evnenor.tools.zoomtool.wrappers

import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.operations.ZoomOperationNotSendable

open class ZoomNotSendableOperationWrapper(slide : ISlide) : CameraZoomOperationWrapper(slide){

    override fun startZoomOperation() {
        // Creates, prepares and starts an operation only when none is active, so repeated calls
        // reuse it.
        if (currentOperation == null) {
            val canvas = slide.getCanvas()
            currentOperation = ZoomOperationNotSendable(canvas)
            currentOperation?.prepare()
            currentOperation?.start()
        }
    }

    override fun getCurrentMatrix(): EE4AMatrix = slide.getCanvas().getZoomMatrix()
}
