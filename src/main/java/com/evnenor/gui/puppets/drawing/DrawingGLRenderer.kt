/*
 * Renders an EEDrawing through an IEGLRenderManager by turning each IDrawingRenderer call into a
 * task for the GL side. Range updates and draw are posted with runOnGlThread and return at once.
 * Bitmap, bounds, destroy and resize go through runWithContext, and getBitmap and getBounds cast
 * its result. Each GLRendererTask receives this renderer and an integer code that selects the
 * operation.
 */
package com.evnenor.gui.puppets.drawing

import N2.GLRendererTask
import N2.RangeUpdateTask
import android.graphics.Bitmap
import com.evnenor.core.puppets.drawingpuppet.DrawingType
import com.evnenor.core.types.MCRect
import com.evnenor.core.types.MCSize
import com.evnenor.gui.opengl.egl.IEGLRenderManager
import com.weltaren.whiteboard.sdk.wrappers.EEDrawing
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingAndroidAdapter
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingRange
import com.weltaren.whiteboard.sdk.wrappers.MCAffineTransform
import com.weltaren.whiteboard.sdk.wrappers.MCDrawingVersion
import com.weltaren.whiteboard.sdk.wrappers.MCPoint

open class DrawingGLRenderer(
   internal val drawingType: DrawingType,
   internal val drawingVersion: MCDrawingVersion,
   internal val usesTextures: Boolean,
   internal val drawing: EEDrawing,
   private val eglRenderManager: IEGLRenderManager,
   internal val size: MCSize,
   internal val scale: Float
) : DrawingView.IDrawingRenderer {

   internal var listener: (() -> Unit)? = null

   internal var adapter: EEDrawingAndroidAdapter? = null
   internal var started: Boolean = false


   /**
    * applyTransform always stores the value here, even when no adapter is attached yet.
    */
   internal var transform: MCAffineTransform = MCAffineTransform.MakeScale(MCPoint.Make(1.0, 1.0)) // default scale 1

   override fun applyTransform(newAffine: MCAffineTransform) {
      transform = newAffine
      adapter?.transform = transform
   }

   override fun updateRange(range: EEDrawingRange, clearBeforeUpdate: Boolean) {
      eglRenderManager.runOnGlThread(RangeUpdateTask(this, range, clearBeforeUpdate))
   }

   override fun getBitmap(): Bitmap? {
      return eglRenderManager.runWithContext(GLRendererTask(this, 4)) as Bitmap?
   }

   override fun getBounds(): MCRect {
      // A null result from the task becomes an empty MCRect, so callers never receive null.
      return eglRenderManager.runWithContext(GLRendererTask(this, 3)) as MCRect? ?: MCRect()
   }

   override fun destroy() {
      eglRenderManager.runWithContext(GLRendererTask(this, 2))
   }

   override fun resize(width: Int, height: Int) {
      eglRenderManager.runWithContext(GLRendererTask(this, 1))
   }

   override fun draw() {
      eglRenderManager.runOnGlThread(GLRendererTask(this, 0))
   }

   override fun setListener(listener: (() -> Unit)?) {
      this.listener = listener
   }
}
