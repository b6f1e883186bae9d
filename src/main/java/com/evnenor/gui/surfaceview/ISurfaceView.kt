/*
 * Declares the contract for a drawable surface view: the Android view it wraps, its transform and
 * layout setters, a surface manager that binds the rendering surface, and an executor that orders
 * work for that surface. Surface lifetime is driven through the executor: start runs a first
 * action and then everything posted before it, post queues work or runs it, and finish ends the
 * run with a callback.
 */
package com.evnenor.gui.surfaceview

import commands.ListenerCommand
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.view.View
import android.view.ViewGroup
import com.evnenor.core.types.MCRect
import com.evnenor.gui.puppets.drawing.DrawingView

interface ISurfaceView {

  val view: View

  /**
   * Rendering surface together with its size and scale.
   */
  class SurfaceData(val surface: Any, val width: Int, val height: Int, val scale: Float) {
    override fun equals(other: Any?): Boolean {
      // Two instances are equal when all four fields match, so setSurfaceData skips repeated data
      // with the same surface, size and scale.
      return super.equals(other) ||
          (other is SurfaceData && surface == other.surface && (width == other.width) && (height == other.height) && scale == other.scale)
    }

    override fun hashCode(): Int {
      // Combines the same four fields as equals, so equal instances hash alike.
      var result = surface.hashCode()
      result = 31 * result + width
      result = 31 * result + height
      result = 31 * result + scale.hashCode()
      return result
    }
  }

  interface IRenderer {
    fun getBitmap(): Bitmap?
    fun getBounds(): MCRect

    fun draw()
    fun resize(width: Int, height: Int)
    fun destroy()
  }

  /**
   * Runs actions posted for the surface
   *
   */
  interface IExecutor {

    val threadId: Long

    /**
     * Starts the executor with the given action, followed by the actions
     * posted before the start.
     */
    fun start(initialAction: () -> Unit)

    fun post(action: () -> Unit)

    fun finish(callback: ListenerCommand)

  }

  interface ISurfaceManager {
    fun setSurface(threadId: Long, surface: Any)

    fun isReady(): Boolean

    fun destroy()
  }

  val surfaceManager: ISurfaceManager

  val executor: IExecutor

  val bitmap: Bitmap?
  val bounds: MCRect

  var translation: PointF

  val size: Point

  fun setSize(width: Int, height: Int)

  fun setLayerPaint(paint: Paint?)

  fun setScale(scale: PointF)
  fun setPivot(pivot: PointF)

  fun makeTranslucent()

  fun attachTo(parent: ViewGroup)

  fun runOnUiThread(action: () -> Unit)

  fun post(action: () -> Unit)

  fun setDrawingRenderer(renderer: DrawingView.IDrawingRenderer, action: () -> Unit)

  /**
   * Sets listener which updates whenever underlying view is updated
   */
  fun setUpdateListener(listener: () -> Unit)
  fun release()

}
