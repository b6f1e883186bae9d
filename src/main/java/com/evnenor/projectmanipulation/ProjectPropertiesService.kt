/*
 * Changes a project's screen size while keeping its content aligned, and classifies the screen's
 * aspect ratio. updateScreenSize refits the stored screen transform when the original and current
 * sizes differ, then writes the new size and transform into metadata. It lets the model screen
 * rebuild itself from that metadata and remaps every slide's puppet and zoom matrices from the
 * previous screen matrix to the new one. The companion helpers do the matrix composition for that
 * path. The geometry listener is called last, after the project is marked modified.
 */
package com.evnenor.projectmanipulation

import com.evnenor.core.Project
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ITrackManager
import com.evnenor.core.recording.mcie2.tracktypes.MCAffineTransform
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.MCSize
import com.evnenor.core.types.ProjectRatioType
import com.evnenor.utility.MathUtility
import com.evnenor.utility.MatrixUtility
import com.evnenor.utility.ScreenTransformUtility
import com.evnenor.utility.ScreenUtility
import kotlin.math.max
import kotlin.math.min

class ProjectPropertiesService(internal val project: Project) : IProjectPropertiesService {

  /**
   * Screen matrix before and after the refit to the original size; applyMatrices moves each puppet
   * through the inverse of the first and then the second.
   */
  data class UndoMatrices(
    val matrixBefore: EE4AMatrix,
    val matrixAfter: EE4AMatrix,
  )

  /**
   * Called once at the end of every updateScreenSize call, if set.
   */
  var geometryChangedListener: OnScreenGeometryChangedListener? = null

  fun updateScreenSize(
    newScreenSize: MCSize,
    newScreenTransform: MCAffineTransform,
  ) {

    val projectMetadata = project.metadata
    // Both sizes come from metadata, not from the newScreenSize argument, so the check compares
    // the stored original size with the stored current size.
    val oldScreenSizeCopy = MCSize(projectMetadata.mOriginalScreenSize)
    val newScreenSizeCopy = MCSize(projectMetadata.mScreenSize)

    if (oldScreenSizeCopy.mWidth != newScreenSizeCopy.mWidth ||
      oldScreenSizeCopy.mHeight != newScreenSizeCopy.mHeight
    ) {
//      Recompute current screen transform.
      projectMetadata.mScreenTransform = computeScreenTransform(
        projectMetadata.mOriginalScreenSize,
        projectMetadata.mScreenTransform,
        newScreenSizeCopy,
        true
      )
      // After this reset, the next assignment of mOriginalScreenSize keeps the earlier original
      // dimensions whether or not this branch ran.
      projectMetadata.mScreenSize = MCSize(projectMetadata.mOriginalScreenSize)
    }
    // When the sizes differed, this holds the transform refitted above. Otherwise it holds the
    // stored transform.
    val screenTransformCopy = projectMetadata.mScreenTransform

//    Only meaningful when screen ratio is actually changing
    var undoMatrices: UndoMatrices? = null
    val projectScreen = project.modelScreen
    if (oldScreenSizeCopy.mWidth != newScreenSizeCopy.mWidth ||
      oldScreenSizeCopy.mHeight != newScreenSizeCopy.mHeight
    ) {
      // The refitted transform goes only to the model screen and into undoMatrices, because
      // metadata receives the caller's transform below.
      val previousScreenMatrix = projectScreen.screenMatrix
      projectScreen.screenTransform = MCAffineTransform(screenTransformCopy)
      undoMatrices = UndoMatrices(
        previousScreenMatrix,
        MatrixUtility.toMatrix(screenTransformCopy)
      )
    }

//    Set proper values into metadata.
    projectMetadata.mScreenTransform = newScreenTransform
    projectMetadata.mOriginalScreenSize = MCSize(projectMetadata.mScreenSize)
    projectMetadata.mScreenSize = MCSize(newScreenSize)

//    Update ProjectScreen - actual model screen in EE engine.
    val mainWindowSize = ScreenUtility.getMainWindowSize()
    // The screen matrix is read before and after updateFromMetadata, so puppets and zooms can be
    // moved from the old screen mapping to the new one.
    val currentScreenMatrix = projectScreen.screenMatrix
    projectScreen.updateFromMetadata(
      projectMetadata,
      mainWindowSize.mWidth.toInt(),
      mainWindowSize.mHeight.toInt()
    )
    val newScreenMatrix = projectScreen.screenMatrix

    // Update all slides.
    for (infoSlide in project.infoSlides) {
      val slide = infoSlide.slide
      // The current slide reads matrix2 and writes through updateMatrix. Other slides read
      // prsMatrix and write through setTransformMatrix. Mask puppets get the same treatment as
      // canvas puppets.
      applyMatrices(
        undoMatrices, currentScreenMatrix, newScreenMatrix,
        slide.canvasPuppets, slide == project.currentSlide
      )
      applyMatrices(
        undoMatrices, currentScreenMatrix, newScreenMatrix,
        slide.maskCanvasPuppets, slide == project.currentSlide
      )
    }

    // Update zoom and transformation of all slides.
    for (infoSlide in project.infoSlides) {
      val cameraZoomMatrix = infoSlide.slide.canvas.getCameraZoomMatrix()
      // Each zoom is combined with the pre-update screen matrix and its inverse, then rebuilt as a
      // model matrix and set with no touch action.
      var cameraMatrix = ScreenTransformUtility.concatMatrices(
        cameraZoomMatrix, currentScreenMatrix, currentScreenMatrix.invert()
      )

      val zoomMatrix = infoSlide.slide.canvas.getZoomMatrix()
      var zoomMatrix2 = ScreenTransformUtility.concatMatrices(
        zoomMatrix, currentScreenMatrix, currentScreenMatrix.invert()
      )
      val slide = infoSlide.slide
      slide.canvas.setCameraZoomMatrix(
        ScreenTransformUtility.buildModelMatrix(cameraMatrix),
        ITrackManager.TouchAction.None, false
      )
      slide.canvas.setZoomMatrix(
        ScreenTransformUtility.buildModelMatrix(zoomMatrix2),
        ITrackManager.TouchAction.None, false
      )
    }

    // Marks the project modified before notifying, so the listener sees that state.
    project.isModified = true
    geometryChangedListener?.onGeometryChanged()
  }

  /**
   * Divides the long side by the short side. For example, 1920x1080 gives about 1.7778, which is
   * within 0.0005 of 16/9 and returns ProjectRatio16x9. A size of 1024x768 gives 1.3333 and
   * returns 4x3. The fixed ratios are tested first, so a 16:9 device window still reports 16x9.
   * Only other ratios are compared with the main window's long/short ratio.
   */
  fun getProjectRatio(): ProjectRatioType {
    val projectScreenSize = project.metadata.mScreenSize
    val projectRatio = max(
      projectScreenSize.mWidth,
      projectScreenSize.mHeight
    ) / min(projectScreenSize.mWidth, projectScreenSize.mHeight)
    if (MathUtility.isCloseTo(projectRatio, (4.0f / 3.0f), 0.0005f)) {
      return ProjectRatioType.ProjectRatio4x3
    } else if (MathUtility.isCloseTo(projectRatio, (16.0f / 9.0f), 0.0005f)) {
      return ProjectRatioType.ProjectRatio16x9
    } else {
      val mainWindowSize = ScreenUtility.getMainWindowSize()
      if (MathUtility.isCloseTo(
          projectRatio, max(
            mainWindowSize.mWidth,
            mainWindowSize.mHeight
          ) / min(mainWindowSize.mWidth, mainWindowSize.mHeight), 0.0005f
        )
      ) {
        return ProjectRatioType.ProjectRatioDeviceRatio
      } else {
        return ProjectRatioType.ProjectRatioOther
      }
    }
  }

  companion object {

    /**
     * Post-concatenates onto a copy of each puppet matrix: the inverse of matrixBefore and then
     * matrixAfter (only when undoMatrices is present), followed by the inverse of the current
     * screen matrix and then the new one.
     */
    private fun applyMatrices(
      undoMatrices: UndoMatrices?,
      currentScreenMatrix: EE4AMatrix,
      newScreenMatrix: EE4AMatrix,
      puppets: List<IGraphicPuppet<*>>,
      isCurrentSlide: Boolean,
    ) {
      puppets.forEach {
        val puppetMatrix =
          if (isCurrentSlide)
            EE4AMatrix(it.matrix2)
          else
            EE4AMatrix(it.prsMatrix)

        puppetMatrix.apply {
          undoMatrices?.let {
            postConcat(undoMatrices.matrixBefore.invert())
            postConcat(undoMatrices.matrixAfter)
          }
          postConcat(currentScreenMatrix.invert())
          postConcat(newScreenMatrix)
        }

        if (isCurrentSlide)
          it.updateMatrix(puppetMatrix)
        else
          it.setTransformMatrix(puppetMatrix)
      }
    }

    /**
     * Builds a fit transform from the old size to the new size and post-concatenates it onto the
     * old screen transform.
     */
    private fun computeScreenTransform(
      oldScreenSize: MCSize,
      oldScreenTransform: MCAffineTransform,
      newScreenSize: MCSize,
      keepPlayingSpaceWithinScreenBorders: Boolean,
    ): MCAffineTransform {
      val transform = ScreenTransformUtility.fitTransform(
        oldScreenSize.mWidth,
        oldScreenSize.mHeight,
        newScreenSize.mWidth,
        newScreenSize.mHeight,
        keepPlayingSpaceWithinScreenBorders
      )
      val screenMatrix = MatrixUtility.toMatrix(transform)
      val oldScreenMatrix = MatrixUtility.toMatrix(oldScreenTransform)
      oldScreenMatrix.postConcat(screenMatrix)
      return MCAffineTransform(oldScreenMatrix)
    }
  }
}
