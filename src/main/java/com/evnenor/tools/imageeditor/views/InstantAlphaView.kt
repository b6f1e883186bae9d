/*
 * Lets the user press a seed point on a bitmap and drag to widen a flood fill, while a circle
 * under the finger shows the sampled color. Each touch is mapped from view space into bitmap space
 * through a matrix rebuilt from bitmapPoints and bitmapMatrix, then tested against the bitmap's
 * transformed outline. A press seeds the fill, moves refill from the same base with a tolerance
 * that grows with drag distance, and lifting collapses the circle. initialBitmap, bitmapMatrix and
 * viewModel must all be set before a fill can run.
 */
package com.evnenor.tools.imageeditor.views

import callbacks.ViewActionRunnable

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.MCTransform
import com.evnenor.evnenor.R
import com.evnenor.tools.imageeditor.FillingData
import com.evnenor.tools.imageeditor.ImageEditorViewModel
import com.evnenor.utility.MatrixUtility
import com.evnenor.utility.ViewExtension
import com.evnenor.utility.mapPoint

class InstantAlphaView : View {
    /**
     * Base image for fills; at the next press it is replaced by the previous gesture's result, so
     * fills from separate gestures stack.
     */
    var initialBitmap: Bitmap? = null
    /**
     * Maps bitmap coordinates to view coordinates for the hit test; mapTouchPoint overwrites it
     * with its rebuilt matrix.
     */
    var bitmapMatrix: EE4AMatrix? = null
    /**
     * Pointer that started the gesture; moves and lifts from any other pointer are ignored.
     */
    private var pointerId: Int = 0
    private var circleRadius = 0
    private var minPointerSize = 0
    private var maxPointerSize = 0
    /**
     * Circle center in view coordinates, unlike anchorPoint and touchPoint, which are in bitmap
     * coordinates.
     */
    private val center = PointF(0.0f, 0.0f)
    /**
     * Seed of the flood fill, fixed for the whole gesture.
     */
    private val anchorPoint = PointF(0.0f, 0.0f)
    private val touchPoint = PointF(0.0f, 0.0f)
    private val fillPaint: Paint = Paint()
    private val strokePaint: Paint = Paint()
    /**
     * Only entries 0 and 1 are read, as the translation of the rebuilt matrix.
     */
    var bitmapPoints: FloatArray? = null
    var viewModel: ImageEditorViewModel? = null
    var lastFillingData: FillingData? = null

    // Fill tolerance grows with the drag distance from the anchor, clamped to [12, 100]
    private fun computeRadius(): Float {
        // Distance in bitmap units, so a 50-unit drag gives 0.5 after the division and a tolerance
        // of 50, and a 300-unit drag is capped at 100.
        var lenght = Math.hypot((anchorPoint.x - touchPoint.x).toDouble(), (anchorPoint.y - touchPoint.y).toDouble()).toFloat()
        var maxRadius = 100f
        lenght /= maxRadius
        lenght = Math.max(0.12f, Math.min(1.0f, lenght))
        maxRadius *= lenght
        return maxRadius
    }

    /**
     * All three constructors set up the paints, the detach action and the pointer sizes
     * identically.
     */
    constructor(context: Context?) : super(context) {
        fillPaint.isAntiAlias = true
        fillPaint.style = Paint.Style.FILL
        strokePaint.isAntiAlias = true
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = 2.0f
        strokePaint.color = Color.BLACK
        setWillNotDraw(false)
        // Registers the detach action (index 16) on creation; the same is done in every constructor.
        ViewExtension.onDetach(this, ViewActionRunnable(this, 16))
        loadPointerSizes(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        fillPaint.isAntiAlias = true
        fillPaint.style = Paint.Style.FILL
        strokePaint.isAntiAlias = true
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = 2.0f
        strokePaint.color = Color.BLACK
        setWillNotDraw(false)
        ViewExtension.onDetach(this, ViewActionRunnable(this, 16))
        loadPointerSizes(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        fillPaint.isAntiAlias = true
        fillPaint.style = Paint.Style.FILL
        strokePaint.isAntiAlias = true
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = 2.0f
        strokePaint.color = Color.BLACK
        setWillNotDraw(false)
        ViewExtension.onDetach(this, ViewActionRunnable(this, 16))
        loadPointerSizes(context)
    }

    private fun loadPointerSizes(context: Context?) {
        // Without a context both sizes are 0, so the pointer circle always has radius 0.
        minPointerSize = context?.resources?.getDimensionPixelOffset(R.dimen.image_editor_min_circle_pointer_size) ?: 0
        maxPointerSize = context?.resources?.getDimensionPixelOffset(R.dimen.image_editor_max_circle_pointer_size) ?: 0
    }

    /**
     * Without bitmapPoints the point stays in raw view coordinates; with them it is mapped through
     * the inverse of a matrix keeping bitmapMatrix's scale and rotation but taking its translation
     * from bitmapPoints.
     */
    private fun mapTouchPoint(point: PointF, event: MotionEvent) {
        point.set(event.x, event.y)
        bitmapPoints?.let {
            val decomposedMatrix: MCTransform = MatrixUtility.decompose(bitmapMatrix)
            val adjustmentMatrix = MatrixUtility.composeWithTranslationAndScale(it[0], it[1], decomposedMatrix.mScaleX, decomposedMatrix.mScaleY, decomposedMatrix.mRotation)
            mapPoint(MatrixUtility.invert(adjustmentMatrix).matrix, point)
            bitmapMatrix?.set(adjustmentMatrix)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The fill is drawn first so the 2-pixel black outline stays visible on top of it.
        canvas.drawCircle(center.x, center.y, circleRadius.toFloat(), fillPaint)
        canvas.drawCircle(center.x, center.y, circleRadius.toFloat(), strokePaint)
    }

    @SuppressLint("ClickableViewAccessibility", "MissingSuperCall")
    public override fun onTouchEvent(event: MotionEvent?): Boolean {
        var index: Int
        // No event or no bitmap: the event is still consumed so the gesture stays with this view.
        if (event == null || initialBitmap == null) {
            super.onTouchEvent(event)
            return true
        }
        val action = event.actionMasked
        // Runs before the hit test, so the corners below are mapped with the matrix this call has
        // just stored in bitmapMatrix.
        mapTouchPoint(touchPoint, event)
        val bitmap = initialBitmap ?: return true
        val matrix = bitmapMatrix ?: return true

        // Ignore touches outside the transformed bitmap (winding number test)
        val touch = PointF(event.x, event.y)
        val corners = arrayListOf(
            PointF(0.0f, 0.0f),
            PointF(bitmap.width.toFloat(), 0.0f),
            PointF(bitmap.width.toFloat(), bitmap.height.toFloat()),
            PointF(0.0f, bitmap.height.toFloat()),
            PointF(0.0f, 0.0f)
        )
        // Corners go to view space, matching the raw event position, and the fifth corner repeats
        // the first to close the outline.
        corners.forEach { matrix.mapPoint(it) }
        var winding = 0
        for (i in 0 until corners.size - 1) {
            val start = corners[i]
            val end = corners[i + 1]
            val side = (touch.y - start.y) * (end.x - start.x) - (end.y - start.y) * (touch.x - start.x)
            if (start.y <= touch.y) {
                if (end.y > touch.y && side > 0.0f) {
                    winding++
                }
            } else if (end.y <= touch.y && side < 0.0f) {
                winding--
            }
        }
        // Outside touches are dropped, but lift and cancel still go through so the circle
        // collapses even off the bitmap.
        if (winding == 0 && action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) return true

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                index = event.actionIndex
                // -1 marks a pointer whose index lookup threw.
                pointerId = try {
                    event.getPointerId(index)
                } catch (e: Exception) {
                    -1
                }
                center.set(event.x, event.y)
                // A new press starts the circle at its minimum size.
                circleRadius = minPointerSize

                mapTouchPoint(anchorPoint, event)
                // The mapped anchor is kept inside the bitmap, since the view-space hit test does
                // not fully rule out edge values after rounding. Fully transparent
                // pixels show as black.
                anchorPoint.set(anchorPoint.x.coerceIn(0.0f, (bitmap.width - 1).toFloat()), anchorPoint.y.coerceIn(0.0f, (bitmap.height - 1).toFloat()))
                // The pointer color is sampled at the clamped, truncated anchor.
                initialBitmap?.getPixel(anchorPoint.x.toInt(), anchorPoint.y.toInt())?.let {
                    fillPaint.color = if (it != Color.TRANSPARENT) it else Color.BLACK
                }
                // A null previous result leaves initialBitmap unchanged.
                lastFillingData?.let {
                    initialBitmap = it.bitmap
                }
                lastFillingData = viewModel?.let {
                    // The fill works on a copy with the same config and mutability, so
                    // initialBitmap stays the base for every move of this gesture; at press the
                    // anchor and touch nearly coincide, giving the minimum tolerance of 12. A
                    // bitmap without a config yields no copy, so the fill returns null.
                    val data =  it.floodFill.floodFill(FillingData(initialBitmap?.let { source -> source.config?.let { config -> source.copy(config, source.isMutable) } }, bitmapMatrix), anchorPoint.x.toInt(), anchorPoint.y.toInt(), computeRadius())
                    if (data != null) {
                        // Only non-null results reach closeEvent, but a null result still clears
                        // lastFillingData.
                        it.closeEvent.postValue(data)
                    }
                    data
                }
            }
            MotionEvent.ACTION_MOVE -> {
                index = event.actionIndex
                val eventPointerId = try {
                    event.getPointerId(index) } catch (e: Exception) {
                    -1
                }
                // Moves from other pointers return without a redraw.
                if (eventPointerId == pointerId) {
                    val x = event.x
                    val y = event.y
                    // Radius is the view-space distance from the press point, truncated, then held
                    // between the pointer sizes; with a maximum of 80, a 130-pixel drag gives 80.
                    var lenght = Math.sqrt((Math.abs(x - center.x) * Math.abs(x - center.x) + Math.abs(y - center.y) * Math.abs(y - center.y)).toDouble()).toFloat().toInt()
                    circleRadius = lenght
                    if (lenght > maxPointerSize) {
                        circleRadius = maxPointerSize
                    } else if (lenght < minPointerSize) {
                        circleRadius = minPointerSize
                    }
                    lastFillingData = viewModel?.let {
                        // Each move refills from the unchanged base, so a wider tolerance replaces
                        // the preview instead of compounding it.
                        val data= it.floodFill.floodFill(FillingData(initialBitmap?.let { source -> source.config?.let { config -> source.copy(config, source.isMutable) } }, bitmapMatrix), anchorPoint.x.toInt(), anchorPoint.y.toInt(), computeRadius())
                        if (data != null) {
                            it.closeEvent.postValue(data)
                        }
                        data }
                } else {
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                index = event.actionIndex
                val eventPointerId = try { event.getPointerId(index) } catch (e: Exception) { -1 }
                if (eventPointerId == pointerId) {
                    // Radius 0 collapses the pointer circle until the next press.
                    circleRadius = 0
                } else {
                    return true
                }
            }
        }
        // Reached only by handled events, so ignored pointers cause no redraw.
        invalidate()
        super.onTouchEvent(event)
        return true
    }
}
