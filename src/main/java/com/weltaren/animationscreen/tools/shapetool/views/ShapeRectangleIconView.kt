/*
 * Draws a square outline inside an image button. Constructors given attributes run init and then
 * refresh, which clears the fill to transparent, sets the stroke width and computes bounds.
 * updateBounds places the square from itemWidth, stroke width and padding. onDraw fills those
 * bounds and then strokes a rectangle inset by half the stroke.
 */
package com.weltaren.animationscreen.tools.shapetool.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import com.evnenor.evnenor.R
import com.evnenor.gui.AppThemeUtility
import com.evnenor.utility.ScreenUtility

internal open class ShapeRectangleIconView : AppCompatImageButton {

    /**
     * Side length of the square in updateBounds. Both sizes come from the same dimension, and
     * updateBounds reads only itemWidth.
     */
    var itemWidth : Int = 0
    var itemHeight : Int = 0

    private val innerBounds = RectF()
    private var fillPaint: Paint = Paint()
    private var borderPaint: Paint = Paint()

    /**
     * Stays null until updateBounds runs. While it is null, onDraw draws neither rectangle.
     */
    private var bounds: RectF? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
        refresh()
    }

    /**
     * Calls only init, so nothing is drawn here until updateBounds is called.
     */
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init()
        refresh()
    }

    private fun init() {
        borderPaint.isAntiAlias = true
        borderPaint.style = Paint.Style.STROKE
        borderPaint.setStrokeWidth(mBorderWidth)
        borderPaint.setAntiAlias(true)
        borderPaint.setColor(AppThemeUtility.resolveThemeAttr(context, R.attr.a))
        itemWidth = context.resources.getDimension(R.dimen.p1).toInt()
        itemHeight = context.resources.getDimension(R.dimen.p1).toInt()
    }

    /**
     * Property initializers run before constructor bodies, so init already sees this value. Edit
     * mode uses a plain 2 px.
     */
    private val mBorderWidth = if (!isInEditMode) ScreenUtility.dpToPx(2f) else 2f

    private fun refresh() {
        applyStyle()
        updateBounds()
        invalidate()
    }

    fun getBorderColor(): Paint {
        return borderPaint
    }

    /**
     * Swaps the Paint object itself, so init's stroke settings are lost unless the new Paint has
     * them. This does not invalidate.
     */
    fun setBorderColor(borderColor: Paint) {
        borderPaint = borderColor
    }

    fun getFillColor(): Paint {
        return fillPaint
    }

    fun setFillColor(fillColor: Paint) {
        fillPaint = fillColor
    }

    fun setBorderWidth(borderWidth: Float) {
        borderPaint.setStrokeWidth(borderWidth)
        invalidate()
    }

    /**
     * Square bounds sized from [itemWidth], inset by the stroke width and padding.
     */
    fun updateBounds() {
        // With stroke 2, paddingLeft 4, paddingTop 4 and itemWidth 40, the square spans 6 to 40.
        val borderWidthAndPadding = borderPaint.strokeWidth.toInt() + paddingLeft
        val width = (itemWidth - borderWidthAndPadding).toFloat()
        val height = width

        val borderWidthAndTopPadding = borderPaint.strokeWidth.toInt() + paddingTop

        val x = borderWidthAndPadding.toFloat()
        val y = borderWidthAndTopPadding.toFloat()

        bounds = RectF(x, y, x + width, y + height)
        invalidate()
    }

    fun applyStyle() {
        fillPaint.color = Color.TRANSPARENT
        setBorderWidth(mBorderWidth)
    }

    override fun onDraw(canvas: Canvas) {
        val borderWidth = borderPaint.strokeWidth
        val halfBorderWidth = borderWidth / 2f
        val currentBounds = bounds ?: return
        canvas.drawRect(currentBounds, fillPaint)
        if (borderPaint.strokeWidth == 0f) return
        // A stroke is centred on its path, so this inset keeps it inside bounds. With stroke 2,
        // the path runs 7 to 39 and the ink covers 6 to 40.
        innerBounds.set(
            currentBounds.left + halfBorderWidth, currentBounds.top + halfBorderWidth,
            currentBounds.right - halfBorderWidth, currentBounds.bottom - halfBorderWidth
        )
        canvas.drawRect(innerBounds, borderPaint)
    }


}
