/*
 * Extends DrawingView so that rendering follows the drawing-tool state in ActivDrawStateManager.
 * requestRender marks a draw as pending. The inner wrapper forwards every renderer call to another
 * IDrawingRenderer while it observes startedProperty. Each change stores the new value in
 * drawingEnabled, which later range updates pass as their clear flag. A change to false posts a
 * ListenerCommand on the surface view if a draw is pending, and publishes the surface's next frame
 * number when DeviceContext.isAp9() is true. Observers are attached in resize and detached in
 * destroy, so no change is seen before the first resize.
 */
package com.evnenor.gui.puppets.drawing

import B3.ListenerCommand
import N2.RenderStateListener
import android.content.Context
import android.view.Surface
import android.view.View
import com.evnenor.tools.drawingtool.ActivDrawStateManager
import com.weltaren.common.featureaccess.DeviceContext
import com.evnenor.utility.observable.IAfterChangeObservableProperty
import com.weltaren.activpanel.SystemProperty
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingRange
import com.weltaren.whiteboard.sdk.wrappers.MCAffineTransform

class ActivDrawingView(context: Context) : DrawingView(context) {
   companion object {
      /**
       * Key written with the frame number when drawing stops on such a device.
       */
      const val postLayerFrameNumberKey = "sys.prom.postlayer.framenumber"
      const val postLayerNameKey = "sys.prom.postlayer.name"
   }

   private val isActivDevice = DeviceContext.isAp9()
   private val packageName = context.packageName

   override fun requestRender(range: EEDrawingRange, doneCallback: () -> Unit) {
      super.requestRender(range, doneCallback)
      // Set after the superclass call; the next onChanged clears it, whatever value arrives.
      drawPending = true
   }

   inner class ActivRendererWrapper(private val impl: IDrawingRenderer) : IDrawingRenderer,
      IAfterChangeObservableProperty.Observer<Boolean> {

      override fun applyTransform(transform: MCAffineTransform) {
         impl.applyTransform(transform)
      }

      override fun updateRange(range: EEDrawingRange, clearBeforeUpdate: Boolean) {
         // the update follows the current drawing state instead of the caller's flag
         impl.updateRange(range, drawingEnabled)
      }

      override fun getBitmap() = impl.getBitmap()

      override fun getBounds() = impl.getBounds()

      override fun destroy() {
         impl.destroy()
         ActivDrawStateManager.startedProperty.removeObserver(this)
         ActivDrawStateManager.showingProperty.removeObserver(observer)
      }

      override fun resize(width: Int, height: Int) {
         // Each resize registers this wrapper on startedProperty and a RenderStateListener on
         // showingProperty; destroy removes both.
         impl.resize(width, height)
         ActivDrawStateManager.startedProperty.addObserver(this)
         ActivDrawStateManager.showingProperty.addObserver(observer)
      }

      override fun draw() {
         impl.draw()
      }

      private val observer = RenderStateListener(this@ActivDrawingView)

      override fun onChanged(oldValue: Boolean, newValue: Boolean) {
         drawingEnabled = newValue
         surfaceView.let { view ->
            // process a pending draw call that was queued while drawing was enabled
            if (!newValue && drawPending) {
               view.post(ListenerCommand(this@ActivDrawingView, 11))
            }
            if (isActivDevice && !newValue) {
               // publish the surface's next frame number to the post-layer system property
               var frameNumber: Long? = null
               try {
                  // The root implementation, its private mSurface field and the frame number are
                  // all reached by reflection; any exception leaves frameNumber null, and nothing
                  // is written.
                  val rootImpl = View::class.java.getDeclaredMethod("getViewRootImpl").invoke(view.view)!!
                  val surface = rootImpl::class.java.getDeclaredField("mSurface").apply { isAccessible = true }.get(rootImpl) as Surface
                  frameNumber = Surface::class.java.getDeclaredMethod("getNextFrameNumber").invoke(surface) as Long
               } catch (e: Exception) {
               }
               if (frameNumber != null) {
                  SystemProperty.setProperty(postLayerFrameNumberKey, frameNumber.toString())
               }
            }
         }
         drawPending = false
      }

      override fun setListener(listener: (() -> Unit)?) {
         impl.setListener(listener)
      }
   }

   private var drawingEnabled = false
   private var drawPending = false

   private val rendererCreator: IRendererCreator = ActivRendererCreator(this)

   override fun getRendererCreator(): IRendererCreator = rendererCreator
}
