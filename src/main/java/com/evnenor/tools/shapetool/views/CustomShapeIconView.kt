/*
 * Draws one of several polygon icons (right triangle, parallelogram, isosceles trapezoid,
 * rectangular trapezoid, or a fallback triangle), chosen by the custom_shape_type XML attribute.
 * It reuses ShapeIconView's paints, pathLand and item size. The base constructors call the
 * overridden setShapeType and then setShape, so the type is read and the path is built before the
 * first draw. onDraw then only replays pathLand. Each polygon is defined on a unit square, scaled
 * to the content size with scalePoint and shifted by half the padding plus the border width.
 */
package com.evnenor.tools.shapetool.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import com.evnenor.core.types.MCSize
import com.evnenor.evnenor.R
import com.evnenor.tools.shapetool.CustomShapeType

class CustomShapeIconView : ShapeIconView {

    /**
     * Null and CustomShapeType.None both make setShape skip building a path; after changing this
     * value, call setShape to rebuild pathLand.
     */
    var customShapeType: CustomShapeType? = null

    constructor(context: Context?) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Replaces the base attribute reading entirely, so in this subclass the base shapeType is
     * never set from XML and stays null; only custom_shape_type is read, and -1 is passed to
     * fromValue when the attribute is absent.
     */
    override fun setShapeType(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val theme = context.obtainStyledAttributes(
            attrs,
            R.styleable.ShapeIconView,
            defStyleAttr,
            0
        )

        try {
            val customShapeTypeValue = theme.getInt(R.styleable.ShapeIconView_custom_shape_type, -1)
            customShapeType = CustomShapeType.fromValue(customShapeTypeValue)
        } finally {
            // Recycling in finally releases the TypedArray even if fromValue throws.
            theme.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Null passes this check, so any pathLand built earlier is still drawn; the border is
        // painted first and the fill on top, so the fill covers the inner half of the stroke.
        if (customShapeType != CustomShapeType.None) {
            pathLand?.let {
                if (borderColor.strokeWidth != 0f) {
                    canvas.drawPath(it, borderColor)
                }
                canvas.drawPath(it, fillColor)
            }
        }
    }

    override fun setShape() {
        // Returns without clearing pathLand, so onDraw hides the old path for None only.
        if (customShapeType == null || customShapeType == CustomShapeType.None) {
            invalidate()
            return
        }

        // Fetch layout size
        val width = itemWidth - borderColor.strokeWidth.toInt() - paddingLeft
        // Example: itemHeight 48, stroke 2 and paddingTop 4 give a height of 42; right and bottom
        // padding are not subtracted.
        val height = itemHeight - borderColor.strokeWidth.toInt() - paddingTop

        // Offset by half of the padding plus border width
        val deltaX = (paddingLeft + borderColor.strokeWidth.toInt()) / 2
        // Integer division: padding 4 with stroke 2 gives an offset of 3, so the unit point (1, 1)
        // on a 42 by 42 size lands at (45, 45).
        val deltaY = (paddingTop + borderColor.strokeWidth.toInt()) / 2

        val size = MCSize(width.toDouble(), height.toDouble())

        when (customShapeType) {
            CustomShapeType.RightTriangle -> {
                // The right angle sits at the bottom left, with vertices at top-left, bottom-left
                // and bottom-right.
                val a = PointF(0f, 0f)
                scalePoint(a, size)
                val b = PointF(0f, 1f)
                scalePoint(b, size)
                val c = PointF(1f, 1f)
                scalePoint(c, size)
                pathLand = Path().apply {
                    moveTo(a.x + deltaX, a.y + deltaY)
                    lineTo(b.x + deltaX, b.y + deltaY)
                    lineTo(c.x + deltaX, c.y + deltaY)
                    lineTo(a.x + deltaX, a.y + deltaY)
                    close()
                }
            }
            CustomShapeType.Parallelogram -> {
                // The top edge runs from 0.33 to 1 of the width and the bottom edge from 0 to
                // 0.67, so both sides slant by the same amount; with width 42, a.x is about 13.86
                // before the offset.
                val a = PointF(0.33f, 0f)
                scalePoint(a, size)
                val b = PointF(1f, 0f)
                scalePoint(b, size)
                val c = PointF(1f - 0.33f, 1f)
                scalePoint(c, size)
                val d = PointF(0f, 1f)
                scalePoint(d, size)
                pathLand = Path().apply {
                    moveTo(a.x + deltaX, a.y + deltaY)
                    lineTo(b.x + deltaX, b.y + deltaY)
                    lineTo(c.x + deltaX, c.y + deltaY)
                    lineTo(d.x + deltaX, d.y + deltaY)
                    lineTo(a.x + deltaX, a.y + deltaY)
                    close()
                }
            }
            CustomShapeType.IsoscelesTrapezoid -> {
                // The top edge spans the middle half of the width (0.25 to 0.75) and the bottom
                // edge spans the full width.
                val a = PointF(0.25f, 0f)
                scalePoint(a, size)
                val b = PointF(0.75f, 0f)
                scalePoint(b, size)
                val c = PointF(1f, 1f)
                scalePoint(c, size)
                val d = PointF(0f, 1f)
                scalePoint(d, size)
                pathLand = Path().apply {
                    moveTo(a.x + deltaX, a.y + deltaY)
                    lineTo(b.x + deltaX, b.y + deltaY)
                    lineTo(c.x + deltaX, c.y + deltaY)
                    lineTo(d.x + deltaX, d.y + deltaY)
                    lineTo(a.x + deltaX, a.y + deltaY)
                    close()
                }
            }
            CustomShapeType.RectangularTrapezoid -> {
                // The left side is vertical and the top edge stops at 0.6 of the width, so the
                // right side slants out to the bottom-right corner.
                val a = PointF(0f, 0f)
                scalePoint(a, size)
                val b = PointF(0.6f, 0f)
                scalePoint(b, size)
                val c = PointF(1f, 1f)
                scalePoint(c, size)
                val d = PointF(0f, 1f)
                scalePoint(d, size)
                pathLand = Path().apply {
                    moveTo(a.x + deltaX, a.y + deltaY)
                    lineTo(b.x + deltaX, b.y + deltaY)
                    lineTo(c.x + deltaX, c.y + deltaY)
                    lineTo(d.x + deltaX, d.y + deltaY)
                    lineTo(a.x + deltaX, a.y + deltaY)
                    close()
                }
            }
            else -> {
                // Any other value gets the upward isosceles triangle from
                // ShapeIconViewPathBuilder, using the same size and offsets.
                pathLand = ShapeIconViewPathBuilder.createTrianglePath(size, deltaX, deltaY)
            }
        }
        invalidate()
    }
}
