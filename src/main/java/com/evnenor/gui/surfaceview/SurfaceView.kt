/*
 * Backs the surface with a SurfaceView. The executor starts from surfaceChanged with a setup
 * action and finishes when the surface is destroyed. surfaceCreated does nothing, since
 * surfaceChanged follows it with the size.
 */
package com.evnenor.gui.surfaceview

import commands.ListenerCommand
import surfaces.SurfaceRunnable
import android.content.Context
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.view.SurfaceHolder
import com.evnenor.gui.opengl.egl.EGLSurfaceManager

class SurfaceView(context: Context, override val surfaceManager: EGLSurfaceManager, override val executor: ISurfaceView.IExecutor) : BaseSurfaceView(android.view.SurfaceView(context)) {

  private val surfaceView = view as android.view.SurfaceView

  inner class SurfaceListener : SurfaceHolder.Callback {
    override fun surfaceCreated(holder: SurfaceHolder) {

    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
      executor.start(
        SurfaceRunnable(
          width,
          height,
          2,
          holder,
          this@SurfaceView
        )
      )
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
      executor.finish(ListenerCommand(this@SurfaceView, 20))
    }
  }

  override val bitmap: Bitmap?
    get() = TODO("Not implemented yet")

  init {
    surfaceView.holder.addCallback(SurfaceListener())
  }

  override fun makeTranslucent() {
    with(surfaceView) {
      // Placing the surface above the window and using a transparent pixel format lets content
      // behind it show through uncovered pixels.
      setZOrderOnTop(true)
      holder.setFormat(PixelFormat.TRANSPARENT)
    }
  }
}
