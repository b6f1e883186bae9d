/*
 * Draws a dashed vertical guide line down the middle of a full-size view that ignores touches. The
 * path is rebuilt in onLayout when the bounds change and drawn in onDraw. updateStrokeColor swaps
 * the dash color so it contrasts with whatever background color the caller passes.
 */
package com.evnenor.workspaces

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.evnenor.evnenor.R
import com.google.android.material.color.MaterialColors

class SplitWorkspaceView : View {

    companion object {
        /**
         * A 25 px dash followed by a 10 px gap; with phase 0, a view 100 px tall gets dashes at
         * 0–25, 35–60 and 70–95.
         */
        private val dashIntervals = floatArrayOf(25.0f, 10.0f)
    }

    private val strokePaint = Paint()
    private val guidePath = Path()

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) :
        super(context, attrs, defStyleAttr)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
        super(context, attrs, defStyleAttr, defStyleRes)

    constructor(context: Context) : super(context)

    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Clears the skip-drawing flag so that onDraw runs for this view.
        setWillNotDraw(false)
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = resources.getDimensionPixelSize(R.dimen.O1).toFloat()
        strokePaint.pathEffect = DashPathEffect(dashIntervals, 0f)
    }

    fun updateStrokeColor(backgroundColor: Int) {
        val newStrokeColor = if (MaterialColors.isColorLight(backgroundColor)) {
            context.getColor(R.color.W)
        } else {
            context.getColor(R.color.V)
        }
        // Invalidates only on a real change, so repeated calls with the same background cause no
        // redraw.
        if (strokePaint.color != newStrokeColor) {
            strokePaint.color = newStrokeColor
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(guidePath, strokePaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false leaves every touch to the views below.
        return false
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Until the first layout the path is empty and onDraw draws nothing; for example, a width
        // of 1080 puts the line at x = 540.
        if (changed) {
            // Dashed vertical line through the horizontal center of the view
            guidePath.rewind()
            guidePath.moveTo(width / 2.0f, 0.0f)
            guidePath.lineTo(width / 2.0f, height.toFloat())
        }
    }
}
