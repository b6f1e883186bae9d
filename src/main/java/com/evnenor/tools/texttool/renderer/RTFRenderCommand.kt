/*
 * Renders the visible part of a JavaScript-hosted rich text view into frames for the puppet
 * rendering pipeline. While render holds the class lock of EE4ACarotaWrapper, it pushes the
 * requested area to the engine through updateViewport and reads the rendering data. It then
 * derives pixel and viewport rectangles in updateScaledRects and updateBitmapRects. The rect
 * fields are scratch state reused across calls, so the returned frame gets copies of them and of
 * the bitmaps.
 */
package com.evnenor.tools.texttool.renderer

import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import com.evnenor.carotartf.CarotaContext
import com.evnenor.carotartf.CarotaViewport
import com.evnenor.carotartf.CarotaWrapper
import com.evnenor.gui.puppets.rendering.IRenderedFrame
import com.evnenor.gui.puppets.rendering.command.IRenderCommand
import com.evnenor.gui.puppets.rendering.renderSource.IRenderSource
import com.evnenor.tools.texttool.EE4ACarotaWrapper
import org.liquidplayer.javascript.JSFunction
import org.liquidplayer.javascript.JSObject
import org.liquidplayer.javascript.JSValue

class RTFRenderCommand(private val source: RTFRenderSource) : IRenderCommand {

    /**
     * When false, render skips the target bitmap and the result's renderedBitmap stays null.
     */
    var copyLayer = false
    /**
     * Rewritten by updateScaledRects on each render: the canvas-bitmap pixel area of the visible
     * viewport, and in scaledRectF that same area mapped back to viewport units.
     */
    val scaledRect = Rect()
    val scaledRectF = RectF()
    /**
     * updateBitmapRects computes bitmapRect from the bitmapRectF stored by the previous render,
     * then replaces bitmapRectF with the clipped target viewport.
     */
    val bitmapRect = Rect()
    val bitmapRectF = RectF()

    override val name = "RTFRenderCommand"

    override fun getSource(): IRenderSource = source

    override fun render(visibleArea: RectF, resultFrameSize: Point): IRenderedFrame {
        var sourceBitmap: Bitmap? = null
        var renderedBitmap: Bitmap? = null

        // updateViewport takes this same lock again; JVM monitors are reentrant, so the nested
        // blocks do not deadlock this thread.
        synchronized(EE4ACarotaWrapper::class.java) {
            updateViewport(source.carotaWrapper, visibleArea)
            val renderingData = source.carotaWrapper.getRenderingData()
            sourceBitmap = renderingData.canvasBitmap
            if (copyLayer) {
                renderedBitmap = renderingData.targetBitmap
            }

            updateScaledRects(renderingData)
            updateBitmapRects(renderingData)
        }

        // Bitmaps are copied with their own config and mutability after the lock is released; a
        // bitmap with a null config gives a null copy.
        return RtfRenderBitmapResult(sourceBitmap?.let { bitmap -> bitmap.config?.let { bitmap.copy(it, bitmap.isMutable) } }).apply {
            // New rect instances are handed out because the fields are overwritten by the next
            // render.
            targetRect = Rect(scaledRect)
            canvasRect = RectF(scaledRectF)
            this.renderedBitmap = renderedBitmap?.let { bitmap -> bitmap.config?.let { bitmap.copy(it, bitmap.isMutable) } }
            contentRect = Rect(bitmapRect)
            uiRect = RectF(bitmapRectF)
        }
    }

    /**
     * Intersects copies of the content, target and canvas viewports, then converts the result to
     * canvas-bitmap pixels, flooring the top-left and ceiling the bottom-right. Example: a 200x100
     * bitmap over canvas viewport 0,0 to 100,50 gives scale 2; an area at 10.25,5 sized 30.25 by
     * 20 becomes pixels 20,10 to 81,50, and scaledRectF becomes 10,5 to 40.5,25.
     */
    private fun updateScaledRects(renderingData: RtfRenderingData) {
        val scaledWidth = renderingData.canvasBitmap.width.toDouble()
        val scaledHeight = renderingData.canvasBitmap.height.toDouble()

        val uiRect = RectF(renderingData.canvasViewportRect)
        val contentRect = RectF(renderingData.targetViewportRect)
        val viewportRect = RectF(renderingData.contentViewportRect)
        viewportRect.intersect(contentRect)
        viewportRect.intersect(uiRect)

        // scale rates between the canvas bitmap and its viewport, kept unrounded
        val scaleRateX = scaledWidth / uiRect.width()
        val scaleRateY = scaledHeight / uiRect.height()

        val sDistLeft = (viewportRect.left - uiRect.left).toDouble()
        val sDistTop = (viewportRect.top - uiRect.top).toDouble()

        val l = (scaleRateX * sDistLeft).toInt()
        val t = (scaleRateY * sDistTop).toInt()
        val r = Math.ceil((sDistLeft + viewportRect.width()) * scaleRateX).toInt()
        val b = Math.ceil((sDistTop + viewportRect.height()) * scaleRateY).toInt()

        scaledRect.set(l, t, r, b)
        val scaleX = scaleRateX.toFloat()
        val scaleY = scaleRateY.toFloat()
        scaledRectF.set(
            l / scaleX + uiRect.left,
            t / scaleY + uiRect.top,
            r / scaleX + uiRect.left,
            b / scaleY + uiRect.top)
    }

    /**
     * Leaves both bitmap rects unchanged when there is no target bitmap. Otherwise it scales the
     * stored bitmapRectF into target-bitmap pixels relative to the UI canvas viewport, with the
     * same floor and ceiling rounding as updateScaledRects, then stores the target viewport
     * clipped to that UI viewport in bitmapRectF.
     */
    private fun updateBitmapRects(renderingData: RtfRenderingData) {
        renderingData.targetBitmap?.let {
            val scaledWidth = it.width
            val scaledHeight = it.height
            val uiRect = renderingData.uiCanvasViewport
            val viewportRect = renderingData.targetViewportRect

            val scaleRateX = (scaledWidth / uiRect.width()).toDouble()
            val scaleRateY = (scaledHeight / uiRect.height()).toDouble()

            val sDistLeft = (bitmapRectF.left - uiRect.left).toDouble()
            val sDistTop = (bitmapRectF.top - uiRect.top).toDouble()

            val l = (scaleRateX * sDistLeft).toInt()
            val t = (scaleRateY * sDistTop).toInt()
            val r = Math.ceil((sDistLeft + bitmapRectF.width()) * scaleRateX).toInt()
            val b = Math.ceil((sDistTop + bitmapRectF.height()) * scaleRateY).toInt()

            bitmapRect.set(l, t, r, b)

            viewportRect.intersect(uiRect)
            bitmapRectF.set(viewportRect)
        }
    }

    companion object {
        /**
         * Sets rectF as the engine's target viewport and asks the view to update; it returns early
         * when every edge is within 0.001 of the current one, so an unchanged area makes no
         * JavaScript calls.
         */
        fun updateViewport(carotaWrapper: EE4ACarotaWrapper, rectF: RectF) {
            val currentViewport = carotaWrapper.getTargetViewport()
            if (Math.abs(currentViewport.left - rectF.left) < 0.001f &&
                Math.abs(currentViewport.top - rectF.top) < 0.001f &&
                Math.abs(currentViewport.right - rectF.right) < 0.001f &&
                Math.abs(currentViewport.bottom - rectF.bottom) < 0.001f) {
                return
            }

            synchronized(EE4ACarotaWrapper::class.java) {
                // reuse the viewport already set on the JS side, otherwise create and set a new one
                val carotaView = carotaWrapper.view
                var JSTargetViewport: CarotaWrapper? = null
                val carotaViewObject: JSObject? = carotaView.wrappedObject
                // An existing targetViewport object is edited through its minX, minY, maxX and
                // maxY properties; otherwise a new one is built with the script's CarotaViewport
                // constructor and installed with setTargetViewport.
                if (carotaViewObject != null) {
                    val viewportValue: JSValue = carotaViewObject.property("targetViewport")
                    if (viewportValue.isObject) {
                        JSTargetViewport = CarotaViewport(viewportValue.toObject())
                    }
                }
                if (JSTargetViewport == null) {
                    val context: CarotaContext = EE4ACarotaWrapper.carotaContext
                    val newViewport: CarotaWrapper = CarotaViewport(context)
                    val viewportConstructor: JSFunction = context.jsContext.evaluateScript("CarotaViewport").toFunction()
                    newViewport.wrappedObject = viewportConstructor.newInstance(
                        rectF.left.toDouble(),
                        rectF.top.toDouble(),
                        rectF.right.toDouble(),
                        rectF.bottom.toDouble())
                    carotaView.wrappedObject?.let {
                        it.property("setTargetViewport").toFunction().call(it, newViewport.wrappedObject)
                    }
                }
                else {
                    JSTargetViewport.wrappedObject?.property("minX", rectF.left.toDouble())
                    JSTargetViewport.wrappedObject?.property("minY", rectF.top.toDouble())
                    JSTargetViewport.wrappedObject?.property("maxX", rectF.right.toDouble())
                    JSTargetViewport.wrappedObject?.property("maxY", rectF.bottom.toDouble())
                }
            }

            synchronized(EE4ACarotaWrapper::class.java) {
                System.currentTimeMillis()
                val carotaView = carotaWrapper.view
                if (carotaView != null) {
                    // Throwables from the script's update call are caught here and do not reach
                    // render.
                    try {
                        carotaView.wrappedObject?.let {
                            it.property("update").toFunction().call(it)
                        }
                    } catch (t: Throwable) {
                        t.message
                    }
                }
                System.currentTimeMillis()
            }

        }
    }
}
