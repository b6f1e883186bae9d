/*
 * Backs the surface with a TextureView and drives the executor from its texture callbacks. When
 * the texture becomes available, the executor starts with a surface-setup action; a size change
 * posts another such action; destruction finishes the executor. Frame updates go to the listener
 * set through setUpdateListener.
 */
package com.evnenor.gui.surfaceview

import commands.ListenerCommand
import surfaces.SurfaceRunnable
import android.content.Context
import android.graphics.SurfaceTexture
import android.view.TextureView
import com.evnenor.gui.opengl.egl.EGLSurfaceManager

class SurfaceTextureView(context: Context, override val surfaceManager: EGLSurfaceManager, override val executor: ISurfaceView.IExecutor) : BaseSurfaceView(TextureView(context)) {

  private val textureView = view as TextureView


  inner class SurfaceTextureListener : TextureView.SurfaceTextureListener {
    override fun onSurfaceTextureAvailable(
      surfaceTexture: SurfaceTexture,
      width: Int,
      height: Int
    ) {
      executor.start(
        SurfaceRunnable(
          width,
          height,
          1,
          this@SurfaceTextureView,
          surfaceTexture
        )
      )
    }

    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
      surfaceTexture.hashCode()
      executor.finish(ListenerCommand(this@SurfaceTextureView, 20))
      // Returning true lets TextureView release the surface texture itself, so nothing should
      // render into it after this call.
      return true
    }

    override fun onSurfaceTextureSizeChanged(
      surfaceTexture: SurfaceTexture,
      width: Int,
      height: Int
    ) {
      executor.post(
        SurfaceRunnable(
          width,
          height,
          0,
          this@SurfaceTextureView,
          surfaceTexture
        )
      )
    }

    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {
      updateListener?.invoke()
    }
  }

  init {
    // The listener is set in init so callbacks reach this instance from the first texture event.
    textureView.surfaceTextureListener = SurfaceTextureListener()
  }

  override fun makeTranslucent() {
    textureView.isOpaque = false
  }
}
