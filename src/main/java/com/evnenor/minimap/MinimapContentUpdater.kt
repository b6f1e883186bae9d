/*
 * Rebuilds the minimap on each full refresh. It composes one matrix that maps slide content into
 * the minimap box, then applies it to every copied child view in the copy container. It then maps
 * the camera view's bounds onto the part of the minimap the screen currently shows, and finally
 * snapshots the screenshot container into cachedBitmap. The views are looked up once from the
 * container given at construction, which is why the controller builds a new instance per slide.
 * handler posts refreshRunnable on the main looper for delayed refreshes, and every refresh resets
 * frameCounter.
 */
package com.evnenor.minimap

import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.drawToBitmap

import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.MCPoint
import com.evnenor.core.types.MCRect
import com.evnenor.core.types.MCSize
import com.evnenor.evnenor.R
import com.evnenor.gui.views.coping.CopyContainer
import com.evnenor.gui.views.coping.CopyView
import com.evnenor.gui.views.coping.ICopyView
import com.evnenor.minimap.views.MinimapCachedBitmapView
import com.evnenor.minimap.views.MinimapCameraView
import com.evnenor.tools.zoomtool.utils.ZoomUtils
import com.evnenor.utility.MatrixUtility
import com.evnenor.utility.PuppetsUtility
import com.evnenor.utility.ScreenTransformUtility
import com.evnenor.utility.DeviceUtility
import com.evnenor.utility.ScreenUtility

class MinimapContentUpdater(
  slide: ISlide?,
  container: ViewGroup?
) : IMinimapContentUpdater {
  // A screenshot of the minimap is cached on every full refresh, so that it can be shown
  // instead of redrawing the content while the camera keeps changing.

  companion object {
    /**
     * The value frameCounter returns to after every full refresh.
     */
    const val initialCount = 0
  }

  var copyContainer = container?.findViewById<CopyContainer>(R.id.minimap)
  var cameraView = container?.findViewById<MinimapCameraView>(R.id.minimap_camera)
  var screenshotContainer = container?.findViewById<View>(R.id.minimap_screenshot_container)
  var cachedBitmapView: MinimapCachedBitmapView? = container?.findViewById(R.id.minimap_cached_bitmap)
  val transformUpdater = MinimapContentTransformUpdater(slide)
  /**
   * Counts camera changes since the last full refresh; the controller reads and advances it.
   */
  var frameCounter: Int = 0
  /**
   * Holds the snapshot from the last full refresh, or null if the screenshot container was not
   * laid out at that time.
   */
  var cachedBitmap: Bitmap? = null
  val handler = Handler(Looper.getMainLooper())
  /**
   * Callers remove pending posts of this runnable before reposting it, so at most one delayed
   * refresh waits on handler.
   */
  val refreshRunnable = Runnable {
    refreshMinimap()
  }

  fun refreshMinimap() {
    // Shows live content again and hides the cached bitmap, undoing what the controller sets while
    // the camera moves.
    screenshotContainer?.visibility = View.VISIBLE
    cachedBitmapView?.visibility = View.INVISIBLE
    // Scales screen size down to the copy container's parent size; the result is a default matrix
    // while the parent is missing or unmeasured.
    val zoomedFitMatrix = createFitMatrix((copyContainer?.parent as ViewGroup?), 1)
    val slide = transformUpdater.slide
    val boundingBox = PuppetsUtility.computeBoundingRect(slide?.puppets)
    // With an empty puppet box, child transforms and the camera frame keep their previous values
    // and only the snapshot is retaken.
    if (!boundingBox.isEmpty) {
      val screenSize = DeviceUtility.getScreenSize()
      // Adds the screen-sized rectangle at the origin, so the fitted area covers that screen area
      // as well as every puppet.
      boundingBox.union(MCRect(MCPoint(0f, 0f), MCSize(screenSize)))
      val fitMatrix = if (slide != null) {
        val zoomMatrix = slide.canvas.zoomMatrix
        val cameraZoomMatrix = slide.canvas.cameraZoomMatrix
        ScreenTransformUtility.transformRect(boundingBox, zoomMatrix, cameraZoomMatrix, slide.isValid)
        // boundingBox is checked again after transformRect, which receives both canvas matrices
        // and the validity flag.
        if (boundingBox.isEmpty) {
          EE4AMatrix()
        } else {
          val inverseScreenMatrix = ScreenTransformUtility.getInvertedScreenMatrix()
          val rawMatrix = ZoomUtils.computeFitMatrix(boundingBox, screenSize, inverseScreenMatrix)
          ScreenTransformUtility.buildModelMatrix(rawMatrix)
        }
      } else {
        EE4AMatrix()
      }

      // Applied in order: undo the current camera or zoom matrix, fit the box to the screen, then
      // shrink screen to minimap. For example, a 1080x1920 screen with a 270x480 parent makes the
      // last step scale by 0.25.
      val matrix = EE4AMatrix()
      matrix.postConcat(MatrixUtility.getInverse(MinimapContentTransformUpdater.getCameraOrZoomMatrix(slide)).getMatrix())
      matrix.postConcat(fitMatrix.getMatrix())
      matrix.postConcat(zoomedFitMatrix.getMatrix())
      copyContainer?.let {
        for (i in 0 until it.childCount) {
          val view = it.getChildAt(i)
          // Every child must be an ICopyView and a CopyView, or the casts throw
          // ClassCastException.
          val copy = (view as ICopyView).src
          if (copy != null) {
            val transform = copy.transform
            if (transform != null) {
              // Copying the matrix keeps the postConcat from altering the source view's own
              // transform.
              val transformCopy = Matrix(transform)
              transformCopy.postConcat(matrix.getMatrix())
              (view as CopyView).setTransformFrom(transformCopy)
            }
          }
        }
      }

      val cameraMatrix = MinimapContentTransformUpdater.getCameraOrZoomMatrix(slide)
      // Takes minimap pixels back to screen pixels, through the inverse camera into content space,
      // then fits and shrinks again. This places the screen's visible area inside the minimap.
      val cameraMatrixInv = zoomedFitMatrix.invert()
      cameraMatrixInv.postConcat(cameraMatrix.invert())
      cameraMatrixInv.postConcat(fitMatrix)
      cameraMatrixInv.postConcat(zoomedFitMatrix)

      cameraView?.let {
        // frameRect is reset to the view's full bounds before mapping, so repeated refreshes do
        // not compound the mapping.
        it.frameRect.set(0f, 0f, it.width.toFloat(), it.height.toFloat())
        cameraMatrixInv.mapRect(it.frameRect)
        it.invalidate()
      }
    }

    // drawToBitmap throws on a view that is not laid out, so the snapshot is skipped and
    // cachedBitmap becomes null until a later refresh.
    cachedBitmap = screenshotContainer?.let { container ->
      if (container.isLaidOut) container.drawToBitmap() else null
    }
    frameCounter = initialCount
  }
}
