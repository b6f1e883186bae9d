/*
 * Holds a slide and picks the matrix that describes its current view. A valid slide gives its
 * canvas camera zoom matrix and an invalid slide gives the canvas zoom matrix. A missing slide
 * gives a new default EE4AMatrix.
 */
package com.evnenor.minimap

import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.types.EE4AMatrix

class MinimapContentTransformUpdater (
  val slide: ISlide?
) : IMinimapContentTransformUpdater {
  companion object {
    fun getCameraOrZoomMatrix(slide: ISlide?) : EE4AMatrix {
      var zoomMatrix: EE4AMatrix?
      if (slide != null) {
        zoomMatrix = if (slide.isValid) {
          slide.canvas.cameraZoomMatrix
        } else {
          slide.canvas.zoomMatrix
        }
      } else {
        zoomMatrix = EE4AMatrix()
      }

      // The elvis operator also returns a new default matrix when the chosen canvas matrix is
      // null.
      return zoomMatrix ?: EE4AMatrix()
    }
  }
}
