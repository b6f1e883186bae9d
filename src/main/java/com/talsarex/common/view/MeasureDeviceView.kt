package com.talsarex.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import com.talsarex.R
import com.talsarex.common.adjuster.IAdjustableTouchRegion
import com.talsarex.common.interfaces.IMeasureDeviceView
import com.talsarex.common.interfaces.ITouchRegion
import kotlin.math.roundToInt

/**
 * Base of the measuring devices (ruler, set square, protractor, compass): a view group of the
 * size set by setViewSize, with a close icon and a rotate icon, the paints and scale units the
 * devices draw with, and the snapped touch points of the pointers that draw along its edges.
 */
abstract class MeasureDeviceView(context: Context?) : ViewGroup(context), IMeasureDeviceView {

    abstract var adjustableRegions: List<IAdjustableTouchRegion>
    abstract var touchableRegions: List<ITouchRegion>
    abstract var movableRegions: List<ITouchRegion>
    abstract var rotatableRegions: List<ITouchRegion>
    abstract var scalableRegions: List<ITouchRegion>
    abstract var multiFingerRegion: List<ITouchRegion>

    /** Angle shown in the device's angle fields, in whole degrees. */
    abstract var angle: Int

    /** Point the device turns about, in view coordinates; the middle of the view unless set. */
    open val rotationCenter: PointF
        get() = PointF(width / 2f, height / 2f)

    /** Radius of the shape drawn with the device. */
    open var drawRadius: Float = 0f

    /** Width the device was created with; sizes of icons and text grow with width against it. */
    var initialWidth: Int = 0
    var minWidth: Int = 0
    var maxWidth: Int = 0

    /** True when the scale is in inches, false for centimetres. */
    var isInUnitInch: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    private var pixelsPerInch: Float = resources.displayMetrics.xdpi

    /** Pixels of one scale unit: an inch, or a centimetre. */
    val unitPixels: Float
        get() = if (isInUnitInch) pixelsPerInch else pixelsPerInch / CM_PER_INCH

    /** Ticks per scale unit: eighths of an inch, or millimetres. */
    val scaleNum: Int
        get() = if (isInUnitInch) TICKS_PER_INCH else TICKS_PER_CM

    protected val backgroundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.argb(200, 255, 255, 255)
    }

    protected val measureDeviceViewPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2f
        color = getContext().getColor(R.color.lineColor)
    }

    protected val measureDeviceViewTextPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        textSize = getDimension(R.dimen.scaleTextSize)
        color = getContext().getColor(R.color.lineColor)
    }

    protected var iconClose: ImageView? = null
    protected var iconRotate: ImageView? = null

    /** Bounds of the close icon in view coordinates; empty when there is none. */
    val closeIconRect: Rect
        get() = iconClose?.let { Rect(it.left, it.top, it.right, it.bottom) } ?: Rect()

    /** Bounds of the rotate icon in view coordinates; empty when there is none. */
    val rotateBtnRect: Rect
        get() = iconRotate?.let { Rect(it.left, it.top, it.right, it.bottom) } ?: Rect()

    /** Snapped positions, in view coordinates, of the pointers drawing along this device. */
    val touchPoints: LinkedHashMap<Int, PointF> = LinkedHashMap()

    private val adjustedPoints: LinkedHashMap<Int, PointF> = LinkedHashMap()
    private val touchPointPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = getContext().getColor(R.color.lineColor)
    }

    private val requestedSize = Point()
    private var onClose: (() -> Unit)? = null
    private var isInitialized = false
    private var isApplyingInput = false

    init {
        setWillNotDraw(false)
        iconClose = ImageView(getContext()).apply {
            setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
            setOnClickListener { onClose?.invoke() }
        }
        iconRotate = MathRotateView(getContext())
        addView(iconClose)
        addView(iconRotate)
    }

    abstract fun initRegions()

    abstract fun initListeners()

    abstract fun drawBackground(canvas: Canvas)

    abstract fun drawForeground(canvas: Canvas)

    /** Places the rotate icon. */
    abstract fun updateLayout()

    /** Applies what was typed into the angle fields and hides the keyboard. */
    abstract fun invalidate2()

    /** Lays the rotate icon out moved left by offset from where updateLayout puts it. */
    open fun setDimension(offset: Float, rotAngel: Int) {
        updateLayout()
        iconRotate?.offsetLeftAndRight(-offset.roundToInt())
    }

    /** True when the point, in parent coordinates, lies on one of the adjustable regions. */
    open fun acceptsTouchPoint(point: PointF): Boolean =
        adjustableRegions.any { it.contains(point.x, point.y) }

    override fun getDimension(resId: Int): Float = resources.getDimension(resId)

    override fun getLeftTop(): PointF = PointF(left.toFloat(), top.toFloat())

    override fun getViewSize(): Point {
        return if (requestedSize.x > 0 || requestedSize.y > 0) Point(requestedSize) else Point(width, height)
    }

    fun setViewSize(size: Point) {
        requestedSize.set(size.x, size.y)
        val params = layoutParams ?: LayoutParams(size.x, size.y)
        params.width = size.x
        params.height = size.y
        layoutParams = params
        requestLayout()
        invalidate()
    }

    override fun getViewMatrix(): Matrix = Matrix(matrix)

    fun setPixelsPerInch(pixels: Float) {
        pixelsPerInch = pixels
        invalidate()
    }

    fun setOnClose(listener: () -> Unit) {
        onClose = listener
    }

    /** Closes the device as its close button does. */
    fun close() {
        onClose?.invoke()
    }

    /**
     * Every invalidation also applies pending angle input, so an angle field's Done that
     * invalidates the view sets the typed angle.
     */
    override fun invalidate() {
        super.invalidate()
        // Applying input may turn the device, which invalidates again; that pass applies nothing.
        if (!isApplyingInput) {
            isApplyingInput = true
            try {
                invalidate2()
            } finally {
                isApplyingInput = false
            }
        }
    }

    /** Turns the device to newAngle degrees about its rotation center, which stays in place. */
    fun setNewRotation(newAngle: Int) {
        val center = rotationCenter
        val before = floatArrayOf(center.x, center.y)
        matrix.mapPoints(before)
        rotation = newAngle.toFloat()
        val after = floatArrayOf(center.x, center.y)
        matrix.mapPoints(after)
        translationX += before[0] - after[0]
        translationY += before[1] - after[1]
        super.invalidate()
    }

    /**
     * Reads an angle field: a whole angle from 0 to 359 turns the device to it, anything else
     * puts the current angle back into the field.
     */
    internal open fun applyAngleInput(editText: MathToolEditText) {
        val newAngle = editText.text.toString().toIntOrNull()
        if (newAngle == null || newAngle < 0 || newAngle >= FULL_TURN) {
            editText.setText(angle.toString())
        } else {
            setNewRotation(newAngle)
            angle = newAngle
        }
    }

    fun hideKeyboard(view: View) {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
        view.clearFocus()
    }

    /**
     * Snaps each pointer to the region it adjusts and hands the snapped points, in parent
     * coordinates, to addTouchPoints.
     */
    fun addTouchPoints(event: MotionEvent, regionsWithPointId: Map<Int, IAdjustableTouchRegion>) {
        adjustedPoints.clear()
        for ((pointerId, region) in regionsWithPointId) {
            val index = event.findPointerIndex(pointerId)
            if (index >= 0) {
                adjustedPoints[pointerId] = region.adjustPoint(event.getX(index), event.getY(index))
            }
        }
        addTouchPoints(event, LinkedHashMap(adjustedPoints))
    }

    open fun addTouchPoints(event: MotionEvent, touchPoints: LinkedHashMap<Int, PointF>) {
        for (pointerId in touchPoints.keys) {
            addTouchPoint(event, pointerId)
        }
    }

    /**
     * Keeps the pointer's snapped point, or its raw position when it was not snapped, in view
     * coordinates.
     */
    protected fun addTouchPoint(event: MotionEvent, pointerId: Int) {
        val point = adjustedPoints[pointerId] ?: run {
            val index = event.findPointerIndex(pointerId)
            if (index < 0) return
            PointF(event.getX(index), event.getY(index))
        }
        val local = floatArrayOf(point.x - left, point.y - top)
        val inverse = Matrix()
        if (matrix.invert(inverse)) {
            inverse.mapPoints(local)
        }
        touchPoints[pointerId] = PointF(local[0], local[1])
    }

    fun resetTouchState() {
        touchPoints.clear()
        invalidate()
    }

    override fun onPointersReleased() {
        touchPoints.clear()
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs once the subclass is fully built, so the fields the subclass sets here stay set.
        if (!isInitialized) {
            isInitialized = true
            initRegions()
            initListeners()
            requestLayout()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        measureChildren(unspecified, unspecified)
        val size = getViewSize()
        setMeasuredDimension(
            if (requestedSize.x > 0) size.x else getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            if (requestedSize.y > 0) size.y else getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawBackground(canvas)
        drawForeground(canvas)
        for (point in touchPoints.values) {
            canvas.drawCircle(point.x, point.y, TOUCH_POINT_RADIUS, touchPointPaint)
        }
    }

    companion object {
        private const val CM_PER_INCH = 2.54f
        private const val TICKS_PER_INCH = 8
        private const val TICKS_PER_CM = 10
        private const val FULL_TURN = 360
        private const val TOUCH_POINT_RADIUS = 6f
    }
}
