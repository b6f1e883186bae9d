/*
 * Computes a zoom that fits a given puppet, or every puppet on the current slide, to the screen
 * and applies it. zoomToPuppet gets screen-space bounds from getPuppetBounds, turns them into a
 * fit matrix with ZoomUtils and compares that with the slide's current screen zoom. If they
 * already match and the slide holds more than one canvas puppet, it zooms to fit all of them
 * instead. The return value is true only after a zoom was applied, and onComplete runs only when
 * the fit matrix is rejected as invalid.
 */
package com.evnenor.tools.zoomtool.services

import com.evnenor.core.interfaces.IProject
import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.types.MCRect
import com.evnenor.tools.zoomtool.utils.ZoomUtils
import com.evnenor.utility.PuppetsUtility
import com.evnenor.utility.ScreenTransformUtility
import com.evnenor.utility.DeviceUtility
import com.evnenor.utility.ScreenUtility

class ZoomToolDoubleTapService(val project: IProject) : IZoomToolDoubleTapService {

    override fun zoomToPuppet(selectedPuppet: IGraphicPuppet<*>?, onComplete: Runnable?): Boolean {
        val screenSize = DeviceUtility.getScreenSize()
        val currentSlide = project.getCurrentSlide()

        val bounds = getPuppetBounds(currentSlide, selectedPuppet)
        // With empty bounds there is nothing to fit, so this exit returns false without running
        // onComplete.
        if (bounds.isEmpty) return false

        val screenMatrix = ScreenTransformUtility.getInvertedScreenMatrix()
        val zoomMatrix = ZoomUtils.computeFitMatrix(bounds, screenSize, screenMatrix)
        if (ZoomUtils.isZoomMatrixInvalid(zoomMatrix)) {
            onComplete?.run()
            return false
        }

        // Reads the camera zoom matrix when the slide is valid and the plain zoom matrix
        // otherwise, the same choice getPuppetBounds passes to transformRect through
        // slide.isValid().
        val currentZoom = with(project.getCurrentSlide()) {
            if (isValid()) ScreenTransformUtility.buildScreenMatrix(mainCanvas.cameraZoomMatrix)
            else ScreenTransformUtility.buildScreenMatrix(mainCanvas.zoomMatrix)
        }

        // Equal matrices mean the view already fits this target, so a repeat request widens to all
        // canvas puppets; with one puppet or none there is nothing wider to show and false is
        // returned.
        if (zoomMatrix == currentZoom) {
            if (project.getCurrentSlide().canvasPuppets.size > 1) {
                val boundsPuppets = getPuppetBounds(project.getCurrentSlide(), null)
                val screenMatrixPuppets = ScreenTransformUtility.getInvertedScreenMatrix()
                val zoomMatrixPuppets = ZoomUtils.computeFitMatrix(boundsPuppets, screenSize, screenMatrixPuppets)
                ZoomUtils.applyZoom(project.getCurrentSlide(), zoomMatrixPuppets)
            } else return false
        } else {
            ZoomUtils.applyZoom(project.getCurrentSlide(), zoomMatrix)
        }
        return true
    }

    /**
     * Returns the target's bounding rectangle mapped through the slide's zoom and camera zoom
     * matrices. A selected puppet is measured through its root puppet and the root's eraser
     * snapshots, an unselected puppet with content together with its own snapshots, and any other
     * puppet alone; null measures every canvas puppet of the project's current slide.
     */
    fun getPuppetBounds(slide: ISlide, selectedPuppet: IGraphicPuppet<*>?): MCRect {
        return if (selectedPuppet != null) {
            if (selectedPuppet.isSelected) {
                // Copying into a new ArrayList lets the root be appended without changing the list
                // getEraserSnapshots returned.
                val subPuppets =
                    ArrayList((selectedPuppet.rootPuppet as IGraphicPuppet<*>).getEraserSnapshots(true) as List<IGraphicPuppet<*>>)
                subPuppets.add(selectedPuppet.rootPuppet)
                PuppetsUtility.computeBoundingRect(subPuppets)
                    .apply {
                        ScreenTransformUtility.transformRect(
                            this,
                            slide.canvas.zoomMatrix,
                            slide.canvas.cameraZoomMatrix,
                            slide.isValid(),
                        )
                    }
            } else {
                if (selectedPuppet.hasContent()) {
                    val subPuppets = ArrayList(selectedPuppet.getEraserSnapshots(true) as List<IGraphicPuppet<*>>)
                    subPuppets.add(selectedPuppet)
                    PuppetsUtility.computeBoundingRect(subPuppets).apply {
                        ScreenTransformUtility.transformRect(
                            this,
                            slide.canvas.zoomMatrix,
                            slide.canvas.cameraZoomMatrix,
                            slide.isValid(),
                        )
                    }
                } else PuppetsUtility.computeBoundingRect(mutableListOf(selectedPuppet)).apply {
                    ScreenTransformUtility.transformRect(
                        this,
                        slide.canvas.zoomMatrix,
                        slide.canvas.cameraZoomMatrix,
                        slide.isValid(),
                    )
                }
            }
        } else PuppetsUtility.computeBoundingRect(project.getCurrentSlide().canvasPuppets).apply {
            ScreenTransformUtility.transformRect(
                this,
                slide.canvas.zoomMatrix,
                slide.canvas.cameraZoomMatrix,
                slide.isValid(),
            )
        }
    }
}
