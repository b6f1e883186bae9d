/*
 * Debug overlay view that draws an IConvexComposite in pink and blue, first with translucent fills
 * and then with opaque strokes, but only while the DebugConvex flag it last received is true.
 * Every constructor ends in the three-argument one. That constructor registers a callback in
 * DebugConvex.listeners, applies the current enabled flag at once, and removes the callback when
 * the view is detached. Each callback call stores the flag and invalidates the view, so it is
 * redrawn.
 */
package com.evnenor.gui.puppets.drawing

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.evnenor.core.puppets.conturs.IConvexComposite
import com.evnenor.utility.ViewExtension

class ConvexView : View {

   private companion object {
      private val pinkColor = Color.rgb(255, 20, 147)
      private val blueColor = Color.rgb(66, 176, 245)
   }

   private val pinkFillPaint = Paint().apply {
      style = Paint.Style.FILL
      // An alpha of 60 out of 255 keeps the filled areas translucent, so content and outlines show
      // through.
      color =
         Color.argb(60, Color.red(pinkColor), Color.green(pinkColor), Color.blue(pinkColor))
   }
   private val blueFillPaint = Paint().apply {
      style = Paint.Style.FILL
      color =
         Color.argb(60, Color.red(blueColor), Color.green(blueColor), Color.blue(blueColor))
   }

   private val pinkStrocePaint = Paint().apply {
      style = Paint.Style.STROKE
      color = pinkColor
   }
   private val blueStrocePaint = Paint().apply {
      style = Paint.Style.STROKE
      color = blueColor
   }

   private var debugVisible: Boolean = false
   var composite: IConvexComposite? = null

   override fun onDraw(canvas: Canvas) {
      super.onDraw(canvas)
      if (debugVisible) {
         // Fills are drawn first so the strokes drawn next stay on top.
         composite?.draw(canvas, pinkFillPaint, blueFillPaint)
         composite?.draw(canvas, pinkStrocePaint, blueStrocePaint)
      }
   }

   private fun onDebugStateChanged(enabled: Boolean) {
      debugVisible = enabled
      invalidate()
   }

   constructor(context: Context) : this(context, null)

   constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

   constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
      val listener = ::onDebugStateChanged
      DebugConvex.listeners.add(listener)
      listener.invoke(DebugConvex.enabled)
      // stop listening for debug state changes once the view is detached
      ViewExtension.onDetach(this) {
         DebugConvex.listeners.remove(::onDebugStateChanged)
      }
   }
}
