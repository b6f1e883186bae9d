/*
 * Draws a circular avatar button: after the image button paints its own content, onDraw overlays a
 * ring around the view and a filled band across its bottom, then centres a string from resources
 * inside that band. computeTextBounds derives the band's rectangle from the view size, and
 * drawInitials measures the text into textRect before placing it, so both shared rects are
 * refilled on every draw. The paints are built once by initPaints; while they are null, the ring,
 * band and text are skipped.
 */
package com.evnenor.userprofile.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import com.evnenor.evnenor.R
import com.evnenor.gui.AppThemeUtility
import com.evnenor.utility.ScreenUtility

class UserProfileAvatarImageView : AppCompatImageButton {
    companion object {
        private val initialsResId = R.string.N1
    }

    private var borderPaint: Paint? = null
    private var textPaint: Paint? = null
    private val arcBounds = RectF()
    private val textBounds = RectF()
    private val textRect = Rect()

    private fun initPaints() {
        borderPaint = Paint().apply {
            isAntiAlias = true
            color = AppThemeUtility.resolveThemeAttr(context, android.R.attr.colorPrimary)
            style = Paint.Style.FILL
            // In edit mode fixed pixel sizes replace the dp conversion.
            strokeWidth = if (!isInEditMode) ScreenUtility.dpToPx(2f) else 3f
        }

        textPaint = Paint().apply {
            isAntiAlias = true
            color = AppThemeUtility.resolveThemeAttr(context, com.google.android.material.R.attr.j)
            style = Paint.Style.FILL
            textSize = if (!isInEditMode) ScreenUtility.dpToPx(13f) else 26f
            typeface = Typeface.DEFAULT
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initPaints()
    }

    constructor(context: Context) : super(context) {
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initPaints()
    }

    fun drawBorder(canvas: Canvas) {
        borderPaint?.let { paint ->
            paint.style = Paint.Style.STROKE

            // The radius is half the width minus half the stroke, so the stroke's outer edge
            // touches the left and right edges of the view.
            canvas.drawCircle(
                (getWidth() / 2).toFloat(),
                (getHeight() / 2).toFloat(),
                (getWidth() / 2) - (paint.strokeWidth / 2f),
                paint
            )

            paint.style = Paint.Style.FILL
            arcBounds.set(0f, 0f, width.toFloat(), height.toFloat())

            // Angles run clockwise from three o'clock, so 30 to 150 degrees spans the bottom; with
            // useCenter false and FILL style this paints the segment under the chord joining those
            // two points.
            canvas.drawArc(arcBounds, 30f, 120f, false, paint)
        }
    }

    fun drawInitials(canvas: Canvas) {
        val initialsStr = context.getString(initialsResId)
        textPaint?.getTextBounds(initialsStr, 0, initialsStr.length, textRect)

        textPaint?.let { paint ->
            computeTextBounds()
            // Baseline is the band's middle plus half the text height, e.g. band 75..100 and text
            // height 14 gives 75+12.5+7=94.5; textRect.height()/2 uses integer division.
            canvas.drawText(
                initialsStr,
                (getWidth() / 2 - textRect.width() / 2).toFloat(),
                textBounds.top + ((textBounds.height() / 2f) + (textRect.height() / 2)),
                paint
            )
        }
    }

    fun computeTextBounds() {
        val center = PointF((getWidth() / 2).toFloat(), (getHeight() / 2).toFloat())

        // For a 100x100 view: left 50-43.3=6.7, top 50+25=75 (the chord height of the bottom arc),
        // right 93.3, bottom 100.
        val left =
            center.y + (Math.sin(Math.toRadians(-60.0)) * center.y)
        val leftBottom =
            center.x + (Math.cos(Math.toRadians(-60.0)) * center.y)

        val right =
            center.y + (Math.sin(Math.toRadians(60.0)) * center.y)

        textBounds.set(left.toFloat(), leftBottom.toFloat(), right.toFloat(), height.toFloat())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.save()
        drawBorder(canvas)
        drawInitials(canvas)
        canvas.restore()
    }
}
