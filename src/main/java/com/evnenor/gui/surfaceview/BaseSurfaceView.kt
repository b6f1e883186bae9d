/*
 * Holds the surface-view behaviour shared by the concrete views. It maps transform and layout
 * calls onto the wrapped Android view and tracks the current surface data and drawing renderer.
 * The renderer is resized only once a surface is known and the surface manager reports ready,
 * whichever of setRenderer or setSurfaceData comes last. Work for the surface goes through the
 * subclass's executor, while UI work runs on the main thread.
 */
package com.evnenor.gui.surfaceview

import runnables.FunctionRunnable
import viewactions.ViewActionRunnable
import commands.AssetCommand
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.view.View
import android.view.ViewGroup
import com.evnenor.core.types.MCRect
import com.evnenor.gui.puppets.drawing.DrawingView
import com.evnenor.utility.ThreadUtility
import com.evnenor.utility.ViewExtension

abstract class BaseSurfaceView(override val view: View) : ISurfaceView {

  override fun release() {
    (view.parent as? ViewGroup)?.removeView(view)
  }

  @JvmField
  protected var updateListener: (() -> Unit)? = null

  init {
    // Once the view leaves its window, the surface is torn down as when it is destroyed.
    ViewExtension.onDetach(view, ViewActionRunnable(this, 4))
  }

  override val bitmap: Bitmap?
    get() = renderer?.getBitmap()

  override val bounds: MCRect
    get() = renderer?.getBounds() ?: MCRect()

  override var translation: PointF
    get() = PointF(view.translationX, view.translationY)
    set(value) {
      view.translationX = value.x
      view.translationY = value.y
    }

  override val size: Point
    get() = Point(view.width, view.height)

  /**
   * The view is laid out at the origin, so the width and height become its right and bottom edges;
   * for example, setSize(200, 100) lays it out as (0, 0, 200, 100).
   */
  override fun setSize(width: Int, height: Int) = view.layout(0, 0, width, height)

  override fun setLayerPaint(paint: Paint?) {
    view.setLayerPaint(paint)
  }

  override fun setScale(scale: PointF) {
    view.scaleX = scale.x
    view.scaleY = scale.y
  }

  override fun setPivot(pivot: PointF) {
    view.setPivotX(pivot.x)
    view.setPivotY(pivot.y)
  }

  override fun attachTo(parent: ViewGroup) {
    parent.addView(view, 0)
  }

  private var surfaceData: ISurfaceView.SurfaceData? = null
  private var renderer: DrawingView.IDrawingRenderer? = null

  fun setRenderer(renderer: DrawingView.IDrawingRenderer) {
    // Setting the same renderer again does nothing; a different one destroys the previous renderer
    // before taking its place.
    if(renderer != this.renderer) {
      this.renderer?.destroy()
      this.renderer = renderer
      surfaceData?.takeIf { surfaceManager.isReady() }?.apply {
        renderer.resize(width, height)
      }
    }
  }

  fun setSurfaceData(data: ISurfaceView.SurfaceData?) {
    if (data != surfaceData ) {
      surfaceData = data
      if (data != null) {
        with(surfaceManager) {
          // The surface is bound for the executor's thread id, which both shown executors report
          // as the calling thread.
          setSurface(executor.threadId, data.surface)
          if (isReady()) {
            renderer?.resize(data.width, data.height)
          }
        }
      }
    }
  }

  override fun runOnUiThread(action: () -> Unit) {
    val command = FunctionRunnable(3, action)
    // Runs inline when already on the main thread, so no extra hop is added.
    if (ThreadUtility.isMainThread()) command.run() else ThreadUtility.runOnMainThread(command)
  }

  override fun post(action: () -> Unit) = executor.post(action)

  override fun setDrawingRenderer(renderer: DrawingView.IDrawingRenderer, action: () -> Unit) {
    executor.post(AssetCommand(this, renderer, action, 9))
  }

  override fun setUpdateListener(listener: () -> Unit) {
    updateListener = listener
  }
}
