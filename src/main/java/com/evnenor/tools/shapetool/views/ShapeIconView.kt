/*
 * A square image button that draws one vector shape, chosen by the shape_type attribute: arrow,
 * star, slanted bar, rounded arrow, rectangle, rounded rectangle or ellipse. Construction first
 * sets up the stroke paint and item size. Then setShapeType reads the type, and setShape
 * precomputes geometry into pathLand for path shapes or into bounds for box shapes. setUnfocused
 * then applies the default look. onDraw only paints what setShape stored. setFocused and
 * setUnfocused switch between a filled, borderless look and a transparent, outlined one.
 * Subclasses override setShapeType, setShape and onDraw and share the same fields.
 */
package com.evnenor.tools.shapetool.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import androidx.annotation.FloatRange
import androidx.appcompat.widget.AppCompatImageButton
import com.evnenor.core.puppets.shapepuppet.ShapeType
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.evnenor.R
import com.evnenor.gui.AppThemeUtility
import com.evnenor.tools.shapetool.shapes.RoundedArrowPathComposer
import com.evnenor.utility.ScreenUtility
import kotlin.math.cos
import kotlin.math.sin

open class ShapeIconView : AppCompatImageButton {

    var shapeType: ShapeType? = null

    /**
     * Set by setShape for Arrow, Star, Line and RoundedArrow, and by subclasses; onDraw paints it.
     */
    var pathLand: Path? = null
    /**
     * Square box for Rectangle, RoundedRectangle and Ellipse, set by setShape.
     */
    var bounds: RectF? = null

    /**
     * Outline paint; its strokeWidth also feeds the offsets in setShape, and a width of 0 makes
     * onDraw skip the outline.
     */
    var borderColor: Paint = Paint()
    /**
     * Fill paint; its color is set only by setFocused and setUnfocused.
     */
    var fillColor: Paint = Paint()

    /**
     * Reused by onDraw so that no rectangle is allocated on each frame.
     */
    private val insetRect = RectF()
    /**
     * In the layout editor's edit mode a plain 2 is used instead of converting through
     * ScreenUtility.
     */
    private val defaultBorderWidth = if (!isInEditMode) ScreenUtility.dpToPx(2f) else 2f

    /**
     * Both dimensions come from the same resource, so icons are laid out as squares; setShape here
     * uses only itemWidth.
     */
    var itemWidth: Int = 0
    var itemHeight: Int = 0

    /**
     * Unlike the other two constructors, this one does not read attributes, build a shape or call
     * setUnfocused, so a caller must set shapeType and call setShape itself.
     */
    constructor(context: Context?) : super(context!!) {
        borderColor.isAntiAlias = true
        borderColor.style = Paint.Style.STROKE
        borderColor.strokeWidth = defaultBorderWidth
        borderColor.isAntiAlias = true
        borderColor.color = AppThemeUtility.resolveThemeAttr(this.context, R.attr.bodyTextColor)

        itemWidth = this.context.resources.getDimension(R.dimen.shapetool_shape_size).toInt()
        itemHeight = this.context.resources.getDimension(R.dimen.shapetool_shape_size).toInt()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        borderColor.isAntiAlias = true
        borderColor.style = Paint.Style.STROKE
        borderColor.strokeWidth = defaultBorderWidth
        borderColor.isAntiAlias = true
        borderColor.color = AppThemeUtility.resolveThemeAttr(this.context, R.attr.bodyTextColor)

        itemWidth = this.context.resources.getDimension(R.dimen.shapetool_shape_size).toInt()
        itemHeight = this.context.resources.getDimension(R.dimen.shapetool_shape_size).toInt()

        // Order matters: setShape reads the strokeWidth and itemWidth set above and needs the type
        // that setShapeType stores.
        setShapeType(context, attrs, 0)
        setShape()
        setUnfocused()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        borderColor.isAntiAlias = true
        borderColor.style = Paint.Style.STROKE
        borderColor.strokeWidth = defaultBorderWidth
        borderColor.isAntiAlias = true
        borderColor.color = AppThemeUtility.resolveThemeAttr(this.context, R.attr.bodyTextColor)

        itemWidth = this.context.resources.getDimension(R.dimen.shapetool_shape_size).toInt()
        itemHeight = this.context.resources.getDimension(R.dimen.shapetool_shape_size).toInt()

        // Same order as the two-argument constructor, with defStyleAttr passed through to the
        // attribute lookup.
        setShapeType(context, attrs, defStyleAttr)
        setShape()
        setUnfocused()
    }

    /**
     * Reads shape_type with -1 as the default and maps it through ShapeType.fromInt; recycling in
     * finally releases the TypedArray even if the mapping throws.
     */
    open fun setShapeType(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val theme = context.obtainStyledAttributes(
            attrs,
            R.styleable.ShapeIconView,
            defStyleAttr,
            0
        )

        try {
            val shapeTypeValue = theme.getInt(R.styleable.ShapeIconView_shape_type, -1)
            shapeType = ShapeType.fromInt(shapeTypeValue)

            theme.getColor(R.styleable.ShapeIconView_color_unfocused, Color.TRANSPARENT)
        } finally {
            theme.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // A stroke is centered on the shape's edge, so insetting by half its width keeps the
        // rectangle and oval outlines inside bounds.
        val halfStrokeWidth = borderColor.strokeWidth / 2

        when (shapeType) {
            // Path shapes are filled first and stroked on top, so the whole stroke stays visible.
            ShapeType.Arrow, ShapeType.Star, ShapeType.Line, ShapeType.RoundedArrow -> {
                pathLand?.let {
                    canvas.drawPath(it, fillColor)
                    if (borderColor.strokeWidth != 0f) {
                        canvas.drawPath(it, borderColor)
                    }
                }
            }
            ShapeType.Rectangle -> {
                bounds?.let {
                    canvas.drawRect(it, fillColor)
                    if (borderColor.strokeWidth != 0f) {
                        insetRect.set(
                            it.left + halfStrokeWidth,
                            it.top + halfStrokeWidth,
                            it.right - halfStrokeWidth,
                            it.bottom - halfStrokeWidth
                        )
                        canvas.drawRect(insetRect, borderColor)
                    }
                }
            }
            ShapeType.RoundedRectangle -> {
                bounds?.let {
                    val rx = 10f // Horizontální poloměr zaoblení
                    val ry = 10f // Vertikální poloměr zaoblení
                    canvas.drawRoundRect(it, rx, ry, fillColor)
                    if (borderColor.strokeWidth != 0f) {
                        // Unlike Rectangle and Ellipse, the rounded outline is drawn on bounds
                        // itself, so half of the stroke lies outside the box.
                        canvas.drawRoundRect(it, rx, ry, borderColor)
                    }
                }
            }
            ShapeType.Ellipse -> {
                bounds?.let {
                    canvas.drawOval(it, fillColor)
                    if (borderColor.strokeWidth != 0f) {
                        insetRect.set(
                            it.left + halfStrokeWidth,
                            it.top + halfStrokeWidth,
                            it.right - halfStrokeWidth,
                            it.bottom - halfStrokeWidth
                        )
                        canvas.drawOval(insetRect, borderColor)
                    }
                }
            }
            // Nothing is drawn until a type is set; any type not listed throws, so a new ShapeType
            // needs a branch both here and in setShape.
            null, ShapeType.None -> Unit
            else -> throw IllegalArgumentException("Not supported shape type in onDraw: $shapeType")
        }
    }


    /**
     * Changes only the paint; geometry built earlier keeps offsets computed from the old stroke
     * width until setShape runs again.
     */
    fun setBorderWidth(@FloatRange width: Float) {
        borderColor.strokeWidth = width
        invalidate()
    }

    /**
     * Gives the focused look: a fill in the theme's primary color with no outline.
     */
    fun setFocused() {
        fillColor.color = AppThemeUtility.resolveThemeAttr(context, com.google.android.material.R.attr.colorPrimary)
        setBorderWidth(0f)
        invalidate()
    }

    /**
     * Builds geometry inside a width by width square. Left and top add the stroke to the padding,
     * and half of each becomes the offset. Example: itemWidth 48, paddingLeft 4 and stroke 2 give
     * left 6, width 42 and deltaX 3.
     */
    open fun setShape() {
        // Fetch layout size
        val left = paddingLeft + borderColor.strokeWidth.toInt()
        val width = (itemWidth - left).toFloat()
        val top = paddingTop + borderColor.strokeWidth.toInt()

        val deltaX = left / 2
        val deltaY = top / 2

        when (shapeType) {
            ShapeType.Arrow -> {
                // An up-pointing arrow on an 8 by 8 grid of cells of size j: tip at (4, 0), head
                // across row 3 from column 1 to 7, shaft between columns 3 and 5 down to row 8.
                val j = width / 8
                val path = Path()
                path.incReserve(7)

                path.moveTo(j * 4, j * 0)
                path.lineTo(j * 7, j * 3)
                path.lineTo(j * 5, j * 3)
                path.lineTo(j * 5, j * 8)
                path.lineTo(j * 3, j * 8)
                path.lineTo(j * 3, j * 3)
                path.lineTo(j * 1, j * 3)
                path.close()

                val matrix = EE4AMatrix()
                // The rotation is about the square's center, so the arrow turns 45 degrees in
                // place before the offsets shift it.
                matrix.postRotate(45f, width / 2, width / 2)
                matrix.postTranslate(deltaX.toFloat(), deltaY.toFloat())
                path.transform(matrix.matrix)
                pathLand = path
            }
            ShapeType.Star -> {
                val radius = width / 2
                val length = radius
                val path = Path()
                path.incReserve(10)
                val internal = PointF()
                val points = 5
                for (vertex in 0 until 2 * points) {
                    val odd = vertex and 1
                    // The ten vertices alternate between outer points at radius and inner points
                    // at radius / 2. Outer points sit at k/5 of a turn and inner points halfway
                    // between, all shifted back a quarter turn so vertex 0 points straight up.
                    // With width 42 and offset 3, vertex 0 lands at (24, 3).
                    val angle: Double = (if (odd != 0) vertex / 2 + 0.5 else (vertex / 2).toDouble()) / points * (2 * Math.PI) - Math.PI / 2
                    internal.set(
                        PointF(
                            (length / (if (odd != 0) 2f else 1f)) * cos(angle).toFloat(),
                            (length / (if (odd != 0) 2f else 1f)) * sin(angle).toFloat()
                        )
                    )
                    internal.x = internal.x + radius + deltaX
                    internal.y = internal.y + radius + deltaY
                    if (vertex == 0) path.moveTo(internal.x, internal.y) else path.lineTo(internal.x, internal.y)
                }
                path.close()
                pathLand = path
            }
            ShapeType.Line -> {
                // A slanted bar on the same 8 by 8 grid, running from the top-right cells (5, 0)
                // to (7, 1) down to the bottom-left cells (3, 8) and (1, 7).
                val j = width / 8
                val path = Path()
                path.moveTo(deltaX + j * 5, j * 0 + deltaY)
                path.lineTo(deltaX + j * 7, j * 1 + deltaY)
                path.lineTo(deltaX + j * 3, j * 8 + deltaY)
                path.lineTo(deltaX + j * 1, j * 7 + deltaY)
                path.close()
                pathLand = path
            }
            ShapeType.RoundedArrow -> {
                // The height is 70% of the width. The composed path is rotated -45 degrees about
                // its own center and, unlike the other shapes, shifted down by the full top rather
                // than half of it.
                val height = width - 0.3f * width
                val roundedArrowPathComposer = RoundedArrowPathComposer()
                roundedArrowPathComposer.compose(width, height)
                val matrix = EE4AMatrix()
                matrix.postRotate(-45f, width / 2f, height / 2f)
                matrix.postTranslate(deltaX.toFloat(), top.toFloat())
                val path = roundedArrowPathComposer.path
                path.transform(matrix.matrix)
                pathLand = path
            }
            ShapeType.Rectangle, ShapeType.RoundedRectangle, ShapeType.Ellipse -> {
                // The side is truncated to whole pixels; with width 42 and offset 3 the box is (3,
                // 3, 45, 45).
                val side = width.toInt()
                bounds = RectF(
                    deltaX.toFloat(),
                    deltaY.toFloat(),
                    (deltaX + side).toFloat(),
                    (deltaY + side).toFloat()
                )
            }
            null, ShapeType.None -> Unit
            else -> throw IllegalArgumentException("Not supported shape type: $shapeType")
        }
        invalidate()
    }

    fun setUnfocused() {
        // Gives the unfocused look: a transparent fill with the default outline. setShape is not
        // called, so existing geometry keeps its current offsets.
        fillColor.color = Color.TRANSPARENT
        setBorderWidth(defaultBorderWidth)
        invalidate()
    }
}
