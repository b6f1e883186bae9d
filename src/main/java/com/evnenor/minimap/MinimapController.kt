/*
 * Connects the minimap to the project. It registers for created operations, slide changes, canvas
 * zoom and camera changes, play-state and frame changes, and layout of the screenshot container.
 * It answers these by refreshing through a MinimapContentUpdater or by showing and hiding through
 * a MinimapVisibilityHelper. The content updater is rebuilt on each slide change, while the
 * visibility helper lives as long as the controller. Camera changes are throttled: most show the
 * cached screenshot, some trigger a full refresh, and each one reposts a delayed refresh so the
 * last state gets drawn.
 */
package com.evnenor.minimap

import android.view.View
import android.view.ViewGroup

import com.evnenor.core.interfaces.ICurrentFrameChangeListener
import com.evnenor.core.interfaces.IPlayStateListener
import com.evnenor.core.interfaces.IProject
import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.interfaces.ISlideChangedListener
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ITrackManager
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.puppetsfamilies.MCCanvas
import com.evnenor.evnenor.R
import com.evnenor.gui.views.coping.CopyContainer
import com.evnenor.minimap.views.MinimapCopyableViewGroup
import com.evnenor.minimap.views.MinimapShowMode
import com.evnenor.operations.Operation
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.utility.DeviceUtility
import com.evnenor.utility.ScreenUtility

class MinimapController(
  var project: IProject?,
  private val container: ViewGroup?,
  minimapView: MinimapCopyableViewGroup?,
  applicationPreferences: ApplicationPreferences
) : IMinimapController, ISlideChangedListener, MCCanvas.IZoomChangeListener, IPlayStateListener, ICurrentFrameChangeListener {
  /**
   * Executed and undone operations refresh through whatever contentUpdater holds when the observer
   * fires; beforeOperation does nothing here.
   */
  private val operationsObserver = MinimapOperationsObserver(
    beforeOperation = {
    },
    onStateChanged = {
      contentUpdater.refreshMinimap()
    },
    onRefresh = {
      contentUpdater.refreshMinimap()
    },
    shouldShowOnOperation = {
      // current behavior is: show on every operation
      return@MinimapOperationsObserver true
    }
  ) 

  /**
   * Lambdas and listeners read this field at call time, so after a slide change they use the new
   * updater.
   */
  private var contentUpdater: MinimapContentUpdater =
    MinimapContentUpdater(
      project?.currentSlide,
      container
    )
  /**
   * Created once from the container, so slide changes keep the same helper.
   */
  private val visibilityHelper = MinimapVisibilityHelper(
    container,
    container?.findViewById<CopyContainer>(R.id.minimap),
    minimapView,
    applicationPreferences
  )

  init {
    Operation.addCreateObserver(operationsObserver)
    // Every layout change, including the first, refreshes the minimap so the fit matrices use
    // measured sizes instead of defaults.
    container?.findViewById<View>(R.id.minimap_screenshot_container)?.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
      contentUpdater.refreshMinimap()
    }

    project?.addSlideChangedListener(this)
    // Only the slide current at construction gets this listener; onSlideChanged moves it later.
    project?.currentSlide?.mCanvas?.addZoomChangeListener(this)
    // minimap should be updated while recording or playing
    project?.addPlayStateListener(this)
    project?.addFrameChangeListener(this)
  }

  /*
    Public methods
   */

  fun scheduleAutoHide() {
    ApplicationPreferences.getInstance().apply {
      val mode = getMinimapShowMode()
      // In Always mode, no auto-hide is scheduled; otherwise the completion callback is empty.
      if (mode != MinimapShowMode.Always) {
        visibilityHelper.scheduleAutoHide {
        }
      }
    }
  }

  fun requestShow() {
    visibilityHelper.show {}
  }

  /**
   * Sets the container's size to match the screen's aspect ratio. The longer screen side keeps its
   * dimension resource and the other side is scaled; a square screen takes the else branch.
   */
  fun updateSize() {
    container?.apply {
      val screenSize = DeviceUtility.getScreenSize()

      var miniWidth = context.resources.getDimensionPixelSize(R.dimen.minimap_width)
      var miniHeight = context.resources.getDimensionPixelSize(R.dimen.minimap_height)

      val fWidth = screenSize.mWidth.toFloat()
      val fHeight = screenSize.mHeight.toFloat()
      // For example, a 1920x1080 screen with minimap_width 200 gives arVert 9.6, so the height
      // becomes 112.
      if (fWidth > fHeight) {
        val arVert = fWidth / miniWidth
        miniHeight = (fHeight / arVert).toInt()
      } else {
        val arHor = fHeight / miniHeight
        miniWidth = (fWidth / arHor).toInt()
      }

      val lp = layoutParams
      lp.width = miniWidth
      lp.height = miniHeight
      // Reassigning layoutParams makes the view apply the changed width and height.
      layoutParams = lp
      requestLayout()
    }
  }

  /*
    IPlayStateListener
  */
  override fun onPlayStateChanged(state: IPlayStateListener.PlayingState) {
    // Any play-state change refreshes the minimap unless recording is active; with no slide or no
    // recording service, nothing happens.
    val recordingService = project?.currentSlide
      ?.recordingService
    recordingService?.let {
      if (!recordingService.isRecording) {
        contentUpdater.refreshMinimap()
      }
    }
  }

  /*
    ICurrentFrameChangeListener
  */
  override fun onCurrentFrameChanged() {
    // Each frame change forces a full refresh, without the throttling applied to camera changes.
    contentUpdater.refreshMinimap()
  }

  /*
   ISlideChangedListener
  */
  override fun onSlideChanged(oldSlide: ISlide?, currSlide: ISlide) {
    // register again to new slide's camera
    oldSlide?.canvas?.removeZoomChangeListener(this)
    currSlide.canvas.addZoomChangeListener(this)

    // The updater is built from project's currentSlide and rebinds views from the same container.
    contentUpdater = MinimapContentUpdater(
      project?.currentSlide,
      container
    )

    // Hides first, then shows again only in Always mode; in other modes the minimap stays hidden
    // until the next show request.
    visibilityHelper.hideMinimap()

    ApplicationPreferences.getInstance().apply {
      val mode = getMinimapShowMode()
      if (mode == MinimapShowMode.Always) {
        requestShow()
      }
    }
  }

  /*
    IZoomChangeListener
   */
  override fun onCameraZoomChanged(zoomMatrix: EE4AMatrix, action: ITrackManager.TouchAction) {
    // Every camera change shows the minimap before its content is updated.
    requestShow()

    // The content is redrawn only on every 20th camera change; in between the cached
    // screenshot is shown.
    contentUpdater.apply {
      val screenshot = cachedBitmap
      // Trace: the counter is 0 after a refresh, so the next change refreshes and leaves it at 1.
      // Changes seeing 1 through 19 show the cache, and the one seeing 20 refreshes again. Without
      // a cached bitmap, this branch refreshes every time.
      if (screenshot != null && frameCounter % 20 != 0) {
        cachedBitmapView?.apply {
          bitmap = screenshot
          invalidate()
        }

        // Hiding live content leaves the cached bitmap as the only thing drawn until
        // refreshMinimap swaps them back.
        screenshotContainer?.visibility = View.INVISIBLE
        cachedBitmapView?.visibility = View.VISIBLE
      } else {
        refreshMinimap()
        frameCounter = 0
      }
      frameCounter += 1
    }

    contentUpdater.apply {
      // Cancels and reposts the refresh on every change, so it runs 150 ms after the last change
      // of a burst and then also resets frameCounter.
      handler.removeCallbacks(refreshRunnable)
      handler.postDelayed(
        refreshRunnable,
        // force redraw minimap after this time frame is elapsed in case there's no more changes
        150
      )
    }

    // Auto-hide is rescheduled on every change unless the mode is Always.
    scheduleAutoHide()
  }

  override fun onZoomChanged(zoomMatrix: EE4AMatrix, action: ITrackManager.TouchAction) {
    // Canvas zoom changes go through the same throttled path as camera changes.
    onCameraZoomChanged(zoomMatrix, action)
  }
}
