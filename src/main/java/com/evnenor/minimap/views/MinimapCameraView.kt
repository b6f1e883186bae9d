/*
 * Draws only the outline of frameRect, as a 2 dp anti-aliased stroke in the minimap zoom frame
 * colour.
 */
package com.evnenor.minimap.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.evnenor.evnenor.R as AppResources
import com.evnenor.utility.ScreenUtility

class MinimapCameraView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {


    /**
     * Callers change its bounds in this view's coordinates; changing the rect does not redraw, so
     * the view must be invalidated for the new frame to show.
     */
    val frameRect = RectF()

    private val framePaint = Paint().apply {
        isAntiAlias = true
        color = context.getColor(AppResources.color.minimap_zoom_frame_color)
        strokeWidth = ScreenUtility.dpToPx(2f)
        style = Paint.Style.STROKE
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(frameRect, framePaint)
    }
}
