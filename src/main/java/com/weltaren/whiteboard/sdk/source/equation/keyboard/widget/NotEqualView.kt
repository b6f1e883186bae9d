/*
 * Measures itself to fit one almost-equal glyph plus padding. onDraw centers that glyph in the
 * padded area and draws a slanted line through the same center point. Text size and stroke width
 * come from display metrics, so the key scales with the screen.
 */
package com.weltaren.whiteboard.sdk.source.equation.keyboard.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.TypedValue
import android.view.View

/**
 * Balloon key for the almost-not-equal sign: an almost-equal sign with a slash drawn through it,
 * sized like the balloon's regular text buttons.
 */
internal class NotEqualView(context: Context) : View(context) {
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        textAlign = Paint.Align.CENTER
        // 20 sp converted to pixels, so it follows both screen density and the user's font scale.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE, resources.displayMetrics)
    }
    private val slashPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        // 1.5 dp in pixels; at density 2 the stroke is 3 px wide.
        strokeWidth = resources.displayMetrics.density * 1.5f
    }

    init {
        isClickable = true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = textPaint.measureText(ALMOST_EQUAL).toInt() + paddingLeft + paddingRight
        val height = (textPaint.fontMetrics.descent - textPaint.fontMetrics.ascent).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerX = paddingLeft + (width - paddingLeft - paddingRight) / 2f
        val centerY = paddingTop + (height - paddingTop - paddingBottom) / 2f
        // Puts the middle of the ascent-descent box on centerY. With ascent -40 and descent 10,
        // the baseline lands 15 px below centerY.
        val baseline = centerY - (textPaint.fontMetrics.ascent + textPaint.fontMetrics.descent) / 2f
        canvas.drawText(ALMOST_EQUAL, centerX, baseline, textPaint)
        // The slash spans the glyph's height and leans right, as in the not-equal sign.
        val half = textPaint.textSize / 3f
        // With a 60 px text size, half is 20. The line runs from 10 px left of and 20 px below the
        // center to 10 px right of and 20 px above it.
        canvas.drawLine(centerX - half / 2f, centerY + half, centerX + half / 2f, centerY - half, slashPaint)
    }

    private companion object {
        const val ALMOST_EQUAL = "\u2248"
        const val TEXT_SIZE = 20f
    }
}
