package com.evnenor.gui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.AttributeSet
import android.widget.FrameLayout
import kotlin.math.sign

/**
 * Scrollable [FrameLayout] that draws its children repeatedly around the current X and Y offsets.
 * The canvas transformation matrix is used to render the children at the shifted positions.
 */
class ScrollableContainer(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var offsetX: Long = 0
    private var offsetY: Long = 0

    private lateinit var matrix: Matrix

    /**
     * Sets the offsets at which the children are drawn, in device pixels, and redraws.
     */
    fun setScrollOffset(x: Long, y: Long) {
        offsetX = x
        offsetY = y
        invalidate()
    }
    
    /**
     * With both offsets zero the children are drawn once, without any matrix change.
     */
    override fun dispatchDraw(canvas: Canvas) {
        val ox = offsetX
        val oy = offsetY
        if (ox == 0L && oy == 0L) {
            super.dispatchDraw(canvas)
            return
        }
        // all calculations in translateable points, i.e. device pixels, not using densityDP.
        val ox2 = ox - width * sign(offsetX.toFloat()).toInt()
        val oy2 = oy - height * sign(offsetY.toFloat()).toInt()

        // Push the current canvas matrix, save state and clip region
        val count = canvas.save()
        matrix = Matrix(canvas.matrix)
        canvas.clipRect(left, top, right, bottom)

        // Draw container contents with horizontal offsets
        if (offsetX != 0L) {
            // Each translation is paired with an equal negative one afterwards, so the matrix ends
            // unchanged between passes.
            matrix.postTranslate(offsetX.toFloat(), oy2.toFloat())
            canvas.setMatrix(matrix)
            super.dispatchDraw(canvas)
            matrix.postTranslate(-offsetX.toFloat(), -oy2.toFloat())
            matrix.postTranslate(ox2.toFloat(), offsetY.toFloat())
            canvas.setMatrix(matrix)
            super.dispatchDraw(canvas)
            matrix.postTranslate(-ox2.toFloat(), -offsetY.toFloat())
        }

        // Draw container contents with vertical offsets
        if (offsetY != 0L) {
            matrix.postTranslate(offsetX.toFloat(), offsetY.toFloat())
            canvas.setMatrix(matrix)
            super.dispatchDraw(canvas)
            matrix.postTranslate(-offsetX.toFloat(), -offsetY.toFloat())
            matrix.postTranslate(ox2.toFloat(), oy2.toFloat())
            canvas.setMatrix(matrix)
            super.dispatchDraw(canvas)
            matrix.postTranslate(-ox2.toFloat(), -oy2.toFloat())
        }

        // Restore canvas matrix and clip region
        canvas.restoreToCount(count)
    }
}
