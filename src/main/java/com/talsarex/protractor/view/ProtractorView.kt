/*
 * Draws a protractor in either a half-circle or a full-circle shape, with degree ticks, two rows
 * of labels, a shape path supplied by drawShape, and a centre dot. It also hosts child views: a
 * toolbar, two angle inputs, two scale icons, and the close and rotate icons inherited from
 * MeasureDeviceView. drawCircleType selects the outline, the tick range, the toolbar position and
 * the rotate icon position. drawForeground sets maxAngle and isHalfCircle before drawTicks and the
 * label helpers read them. The region lists route touches to move, rotate, scale, multi-finger and
 * toolbar-button handlers, all bound to this view.
 */
package com.talsarex.protractor.view

import listeners.EditTextActionListener
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.talsarex.R
import com.talsarex.common.adjuster.IAdjustableTouchRegion
import com.talsarex.common.enums.DrawCircleType
import com.talsarex.common.enums.ShapeDrawMode
import com.talsarex.common.interfaces.ITouchRegion
import com.talsarex.common.region.MeasureDeviceViewRotatableRegion
import com.talsarex.common.view.MathToolEditText
import com.talsarex.common.view.MeasureDeviceView
import com.talsarex.protractor.adjuster.ProtractorCircleAdjustableRegion
import com.talsarex.protractor.adjuster.ProtractorHalfCircleAdjustableRegion
import com.talsarex.protractor.interfaces.IProtractorDeviceView
import com.talsarex.protractor.observer.IProtractorObservable
import com.talsarex.protractor.observer.ProtractorObservable
import com.talsarex.protractor.region.ProtractorHalfCircleTouchOrMovableOrMultiFingerRegion
import com.talsarex.protractor.region.ProtractorLeftIconScalableRegion
import com.talsarex.protractor.region.ProtractorRightIconScalableRegion
import com.talsarex.protractor.region.toolbar.ProtractorArcShapeTypeButtonRegion
import com.talsarex.protractor.region.toolbar.ProtractorCircleTypeButtonRegion
import com.talsarex.protractor.region.toolbar.ProtractorHalfCircleTypeButtonRegion
import com.talsarex.protractor.region.toolbar.ProtractorLineShapeTypeButtonRegion
import com.talsarex.protractor.region.toolbar.ProtractorPieShapeTypeButtonRegion
import java.util.Locale
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

class ProtractorView(context: Context?) :
    MeasureDeviceView(context),
    IProtractorDeviceView
{
    // Only the half-circle region is consulted by acceptsTouchPoint; the full-circle variant is
    // kept separately in circleProtractorAdjustableRegions.
    override var adjustableRegions: List<IAdjustableTouchRegion> = listOf(
        ProtractorHalfCircleAdjustableRegion(this)
    )
    override var circleProtractorAdjustableRegions: List<IAdjustableTouchRegion> = listOf(
        ProtractorCircleAdjustableRegion(this)
    )

    // The same region classes appear again in the move, rotate, scale, multi-finger and toolbar
    // lists below, each as a separately constructed instance.
    override var touchableRegions: List<ITouchRegion> = listOf(
        ProtractorHalfCircleTouchOrMovableOrMultiFingerRegion(this),
        MeasureDeviceViewRotatableRegion(this),
        ProtractorLeftIconScalableRegion(this),
        ProtractorRightIconScalableRegion(this),
        ProtractorCircleTypeButtonRegion(this),
        ProtractorHalfCircleTypeButtonRegion(this),
        ProtractorLineShapeTypeButtonRegion(this),
        ProtractorPieShapeTypeButtonRegion(this),
        ProtractorArcShapeTypeButtonRegion(this)
    )

    override var movableRegions: List<ITouchRegion> = listOf(
        ProtractorHalfCircleTouchOrMovableOrMultiFingerRegion(this)
    )

    override var rotatableRegions: List<ITouchRegion> = listOf(
        MeasureDeviceViewRotatableRegion(this)
    )

    override var scalableRegions: List<ITouchRegion> = listOf(
        ProtractorLeftIconScalableRegion(this),
        ProtractorRightIconScalableRegion(this)
    )

    override var multiFingerRegion: List<ITouchRegion> = listOf(
        ProtractorHalfCircleTouchOrMovableOrMultiFingerRegion(this)
    )

    var protractorToolbarRegion: List<ITouchRegion> = listOf(
        ProtractorCircleTypeButtonRegion(this),
        ProtractorHalfCircleTypeButtonRegion(this),
        ProtractorLineShapeTypeButtonRegion(this),
        ProtractorPieShapeTypeButtonRegion(this),
        ProtractorArcShapeTypeButtonRegion(this)
    )

    // Half the view width minus the margin, which is the radius of the arc drawn inside the
    // margin-inset rectangle.
    override var drawRadius: Float = getViewSize().x / 2f - resources.getDimensionPixelSize(R.dimen.protractorMargin)
    private var drawCircleType: DrawCircleType = DrawCircleType.HalfCircleType

    override var toolbarId: Int = 0

    // Stays empty until drawShape supplies a path, and drawForeground skips drawing while it is
    // empty.
    private var path: Path = Path()
    // drawShape overwrites its colour, width and style on every call, so the values set here only
    // matter until then.
    private val fillPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        strokeWidth = 5f
        isAntiAlias = true
    }

    // Despite its name it uses FILL style, because it paints the solid centre dot.
    private val strokePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        strokeWidth = 1.2f
        color = context?.let { ContextCompat.getColor(it, R.color.lineColor) } ?: Color.BLACK
        isAntiAlias = true
    }

    var observable: IProtractorObservable = ProtractorObservable()

    // The oval is inset by the margin on all four sides, and close() adds a chord between the arc
    // ends. For startAngle 0 and sweep -180 the arc runs counter-clockwise from 3 o'clock over the
    // top to 9 o'clock, so the result is the upper half disc closed along its diameter. A 360
    // sweep gives a full circle.
    private fun createArcPath(startAngle: Float, sweepAngle: Float): Path = Path().apply {
        val rect = RectF(
            getDimension(R.dimen.protractorMargin),
            getDimension(R.dimen.protractorMargin),
            width - getDimension(R.dimen.protractorMargin),
            height - getDimension(R.dimen.protractorMargin)
        )

        addArc(rect, startAngle, sweepAngle)

        close()
    }

    private var currentAngle: Int = 0
    // The setter writes the same value, formatted with the default locale, into both angle inputs,
    // so they always show the current angle.
    override var angle: Int
        get() = currentAngle
        set(value) {
            currentAngle = value

            editTextLeft?.setText(String.format(Locale.getDefault(), "%d", value))
            editTextRight?.setText(String.format(Locale.getDefault(), "%d", value))
    }

    private var editTextLeft: MathToolEditText? = null
    private var editTextRight: MathToolEditText? = null

    private var scaleIconLeft: ImageView? = null
    private var scaleIconRight: ImageView? = null

    // The path, the colour and the width are stored, and filled picks fill or stroke style. The
    // path is drawn on the next foreground pass.
    override fun drawShape(path: Path, color: Int, width: Float, filled: Boolean) {
        this.path = path

        fillPaint.color = color
        fillPaint.strokeWidth = width
        fillPaint.style = if (filled) Paint.Style.FILL else Paint.Style.STROKE

        invalidate()
    }

    // The toolbar is centred horizontally using integer division, so a width of 601 centres on
    // 300. For a full circle it sits toolbarDistance below the bottom of the circle; otherwise it
    // sits toolbarDistance below the view's vertical middle, which is the flat edge of the half
    // circle.
    fun getToolbarBounds(): RectF {

        val left = (width / 2) - (getDimension(R.dimen.toolbarWidth) / 2)
        val right = left + getDimension(R.dimen.toolbarWidth)
        val top: Float
        val bottom: Float

        if (drawCircleType == DrawCircleType.FullCircleType) {
            top = height - getDimension(R.dimen.protractorMargin) + getDimension(R.dimen.toolbarDistance)
            bottom = top + getDimension(R.dimen.toolbarHeight)
        } else {
            top = (height / 2) + getDimension(R.dimen.toolbarDistance)
            bottom = top + getDimension(R.dimen.toolbarHeight)
        }

        return RectF(left, top, right, bottom)
    }

    // An input whose text no longer matches the angle is applied through applyAngleInput; the
    // keyboard is then hidden for both inputs whether or not they changed.
    override fun invalidate2() {
        editTextLeft?.let { editText ->
            if (editText.text.toString() != "$angle") {
                this.applyAngleInput(editText)
            }
            this.hideKeyboard(editText)
        }

        editTextRight?.let { editText ->
            if (editText.text.toString() != "$angle") {
                this.applyAngleInput(editText)
            }
            this.hideKeyboard(editText)
        }
    }

    // Declared before the init block, so the toolbar already exists when init adds and measures
    // it.
    private val toolbar = ProtractorToolbar(this.context)

    init {
        addView(toolbar)
        measureChild(toolbar, 0, 0)
    }

    // These button rectangles come from the toolbar's own layout, and an empty Rect is returned
    // when it yields nothing.
    fun getHalfCircleBtnRect(): Rect {
        return toolbar?.getCircleTypeRect(DrawCircleType.HalfCircleType) ?: Rect()
    }

    fun getLineShapeBtnRect(): Rect {
        return toolbar?.getDrawModeRect(ShapeDrawMode.DrawLineMode) ?: Rect()
    }

    fun getCircleBtnRect(): Rect {
        return toolbar?.getCircleTypeRect(DrawCircleType.FullCircleType) ?: Rect()
    }

    fun getPieShapeBtnRect(): Rect {
        return toolbar?.getDrawModeRect(ShapeDrawMode.DrawPieMode) ?: Rect()
    }

    fun getArcShapeBtnRect(): Rect {
        return toolbar?.getDrawModeRect(ShapeDrawMode.DrawArcMode) ?: Rect()
    }

    // The toolbar can only slide upward from its base position. For a base of top 500 and bottom
    // 600, an offset of +20 is clamped back to 500..600, and an offset of -550 gives a top of -50,
    // which is clamped to 0..100. The close icon and both inputs are then pushed sideways if they
    // would overlap the toolbar's new vertical span.
    override fun setToolbarOffset(offset: Float) {
        toolbar?.let {
            val originalRect = getToolbarBounds()

            var newBottom = originalRect.bottom + offset
            var newTop = newBottom - originalRect.height()

            if (newBottom > originalRect.bottom) {
                newBottom = originalRect.bottom
                newTop = newBottom - originalRect.height()
            } else if (newTop < 0) {
                newTop = 0f
                newBottom = newTop + originalRect.height()
            }

            it.layout(
                originalRect.left.roundToInt(),
                newTop.roundToInt(),
                originalRect.right.roundToInt(),
                newBottom.roundToInt()
            )

            iconClose?.layoutBesideRect(
                originalRect,
                computeRectAt(
                    0.375f,
                    R.dimen.closeBtnWidth,
                    R.dimen.closeBtnHeight
                ),
                newTop,
                newBottom,
                false
            )

            editTextLeft?.layoutBesideRect(
                originalRect,
                computeRectAt(
                    0.25f,
                    R.dimen.editTextWidth,
                    R.dimen.editTextHeight
                ),
                newTop,
                newBottom,
                true
            )

            editTextRight?.layoutBesideRect(
                originalRect,
                computeRectAt(
                    0.75f,
                    R.dimen.editTextWidth,
                    R.dimen.editTextHeight
                ),
                newTop,
                newBottom,
                true
            )
        }
    }

    // The current drawable diameter divided by initialWidth scales labels, ticks and child views.
    // For example, a width of 700 with a margin of 50 gives 600, and against an initialWidth of
    // 600 the ratio is 1.0.
    private fun getRatio(): Float {
        return (width - resources.getDimensionPixelSize(R.dimen.protractorMargin) * 2).toFloat() / initialWidth
    }

    // Maps the unrotated toolbar bounds through viewMatrix, giving where the toolbar appears after
    // this view's transform.
    override fun getToolbarPosition(): RectF {
        return RectF(getToolbarBounds()).apply {
            viewMatrix.mapRect(this)
        }
    }

    // True when at least one adjustable region contains the point.
    override fun acceptsTouchPoint(point: PointF): Boolean {
        return adjustableRegions.filter { region ->
            region.contains(point.x, point.y)
        }.isNotEmpty()
    }

    private var maxAngle: Int = 0
    private var isHalfCircle: Boolean = false

    // Listener index 0 belongs to the left input and 1 to the right. The right input starts hidden
    // and is turned 180 degrees so it reads upright when seen from the opposite side.
    override fun initRegions() {
        editTextLeft = MathToolEditText(context, 0, 2, false, EditTextActionListener(this, 0))
        editTextRight = MathToolEditText(context, 0, 2, false, EditTextActionListener(this, 1))
        editTextRight?.visibility = View.GONE
        editTextRight?.rotation = 180f

        addView(editTextLeft)
        addView(editTextRight)
    }

    // Only one pointer drives this view. Every new finger, primary or secondary, takes over, and
    // lifting the active finger leaves no active pointer even if others remain down. For example,
    // finger 0 goes down, then finger 1 goes down and becomes active; when finger 1 lifts, moves
    // from finger 0 are ignored until a new finger is pressed.
    override fun addTouchPoints(event: MotionEvent, touchPoints: LinkedHashMap<Int, PointF>) {
        if (touchPoints.isEmpty()) {
            return
        }

        // Only the most recently pressed pointer drives this view.
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = event.getPointerId(event.actionIndex)
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                activePointerId = event.getPointerId(event.actionIndex)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_POINTER_UP -> {
                if (activePointerId == event.getPointerId(event.actionIndex)) {
                    activePointerId = MotionEvent.INVALID_POINTER_ID
                }
            }

            else -> {}
        }

        val activePoints = LinkedHashMap<Int, PointF>().apply {
            for ((id, point) in touchPoints) {
                if (id == activePointerId) {
                    put(id, point)
                }
            }
        }

        // Returns when the active pointer is not among the current touch points, including when
        // none is active.
        if (activePoints.isEmpty()) {
            return
        }

        super.addTouchPoint(event, activePointerId)
    }

    private var activePointerId: Int = MotionEvent.INVALID_POINTER_ID

    // Both scale icons use the same drawable and are positioned later in onLayout.
    override fun initListeners() {
        scaleIconLeft = ImageView(context).apply {
            setImageResource(R.drawable.ic_scale)
        }

        scaleIconRight = ImageView(context).apply {
            setImageResource(R.drawable.ic_scale)
        }

        addView(scaleIconLeft)
        addView(scaleIconRight)
    }

    // Fills the same outline that drawForeground strokes, so the background always matches the
    // chosen circle type.
    override fun drawBackground(canvas: Canvas) {
        val path = if (drawCircleType == DrawCircleType.FullCircleType) {
            createArcPath(0f, 360f)
        } else {
            createArcPath(0f, -180f)
        }

        canvas.drawPath(path, backgroundPaint)
    }

    // Order matters: the shape path is drawn first, then the centre dot, then the outline and
    // ticks on top. maxAngle and isHalfCircle must be set before drawTicks, because drawTicks and
    // drawLabelText read them.
    override fun drawForeground(canvas: Canvas) {
        if (!path.isEmpty) {
            canvas.drawPath(path, fillPaint)
        }

        canvas.drawCircle(
            width / 2f,
            height / 2f,
            getDimension(R.dimen.protractorCenterPointRadius),
            strokePaint
        )

        if (drawCircleType == DrawCircleType.FullCircleType) {
            maxAngle = 360
            isHalfCircle = false
            canvas.drawPath(createArcPath(0f, 360f), measureDeviceViewPaint)
            drawTicks(canvas)
        } else {
            maxAngle = 180
            isHalfCircle = true
            canvas.drawPath(createArcPath(0f, -180f), measureDeviceViewPaint)
            drawTicks(canvas)
        }
    }

    // Centres a rectangle of the given dimension sizes horizontally, at a fraction of the height
    // between the margins. With a height of 800 and a margin of 50 the span is 700, so 0.25 puts
    // the centre at y 225 and 3/8 puts it at 312.5.
    private fun computeRectAt(
        fractionFromTop: Float,
        widthResId: Int,
        heightResId: Int
    ): RectF {
        val margin = getDimension(R.dimen.protractorMargin)

        val cx = width / 2f

        val top = height - 2 * margin
        val cy = margin + top * fractionFromTop

        val w = getDimension(widthResId) / 2f
        val h = getDimension(heightResId) / 2f

        return RectF(cx - w, cy - h, cx + w, cy + h)
    }

    // The close icon and the two inputs sit on the vertical centre line at 3/8, 1/4 and 3/4 of the
    // inner height, each scaled by getRatio about its own centre. The scale icons sit just outside
    // the left and right edges of the circle, vertically centred, separated from it by
    // scaleIconSpace.
    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        layoutViews()

        iconClose?.let { icon ->
            val rect = computeRectAt(
                1f * 3 / 8,
                R.dimen.closeBtnWidth,
                R.dimen.closeBtnHeight
            )

            icon.layout(
                rect.left.roundToInt(),
                rect.top.roundToInt(),
                rect.right.roundToInt(),
                rect.bottom.roundToInt()
            )

            val ratio = getRatio()

            icon.scaleX = ratio
            icon.scaleY = ratio
        }

        editTextLeft?.let { editText ->
            val rect = computeRectAt(
                0.25f,
                R.dimen.editTextWidth,
                R.dimen.editTextHeight
            )

            editText.layout(
                rect.left.roundToInt(),
                rect.top.roundToInt(),
                rect.right.roundToInt(),
                rect.bottom.roundToInt()
            )

            val ratio = getRatio()

            editText.scaleX = ratio
            editText.scaleY = ratio
        }

        editTextRight?.let { editText ->
            val rect = computeRectAt(
                0.75f,
                R.dimen.editTextWidth,
                R.dimen.editTextHeight
            )

            editText.layout(
                rect.left.roundToInt(),
                rect.top.roundToInt(),
                rect.right.roundToInt(),
                rect.bottom.roundToInt()
            )

            val ratio = getRatio()

            editText.scaleX = ratio
            editText.scaleY = ratio
        }

        scaleIconLeft?.layout(
            (getDimension(R.dimen.protractorMargin) - getDimension(R.dimen.scaleIconWidth) - getDimension(R.dimen.scaleIconSpace)).roundToInt(),
            (height / 2 - getDimension(R.dimen.scaleIconHeight) / 2).roundToInt(),
            (getDimension(R.dimen.protractorMargin) - getDimension(R.dimen.scaleIconSpace)).roundToInt(),
            (height / 2 + getDimension(R.dimen.scaleIconHeight) / 2).roundToInt()
        )

        scaleIconRight?.layout(
            (width - getDimension(R.dimen.protractorMargin) + getDimension(R.dimen.scaleIconSpace)).roundToInt(),
            (height / 2 - getDimension(R.dimen.scaleIconHeight) / 2).roundToInt(),
            (width - getDimension(R.dimen.protractorMargin) + getDimension(R.dimen.scaleIconWidth) + getDimension(R.dimen.scaleIconSpace)).roundToInt(),
            (height / 2 + getDimension(R.dimen.scaleIconHeight) / 2).roundToInt()
        )
    }

    // Labels appear only for multiples of 10. After the rotation, negative local y points away
    // from the centre, so both texts sit outward from the tick end. The complementary value is
    // nearer and the degree value farther out; for degree 30 on a half circle these are 150 and
    // 30. The text size is reset on every call so that it follows getRatio.
    private fun drawTickLabel(canvas: Canvas, point: PointF, degree: Int) {
        canvas.save()

        canvas.translate(point.x, point.y)
        canvas.rotate(degree + 90f)

        if (degree % 10 == 0) {
            measureDeviceViewTextPaint.textSize = getDimension(R.dimen.scaleTextSize) * getRatio()
            drawLabelText(canvas, "${(maxAngle - degree)}", degree, -getDimension(R.dimen.angleTextSize) * getRatio())
            drawLabelText(canvas, "$degree", degree, (-getDimension(R.dimen.angleTextSize) - getDimension(R.dimen.textDistance)) * getRatio())
        }

        canvas.restore()
    }

    // Text is normally centred on the anchor along the tangent. On a half circle, the 0 label
    // starts at the anchor and the maxAngle label ends at it, so both end labels extend upward
    // from the diameter instead of straddling it.
    private fun drawLabelText(canvas: Canvas, text: String, degree: Int, y: Float) {
        val labelWidth = measureDeviceViewTextPaint.measureText(text)
        val offsetX: Float = if (isHalfCircle) {
            when (degree) {
                0 -> 0f
                maxAngle -> -labelWidth
                else -> -labelWidth / 2f
            }
        } else {
            -labelWidth / 2f
        }

        canvas.drawText(
            text,
            offsetX,
            y,
            measureDeviceViewTextPaint
        )
    }

    // The angle is taken in the rotated frame set up by drawTicks, and only large ticks get
    // labels.
    private fun drawTick(canvas: Canvas, startRadius: Float, endRadius: Float, degree: Int, isLargeTick: Boolean) {
        val radians = Math.toRadians(degree.toDouble())
        val startX = (startRadius * cos(radians)).toFloat()
        val startY = (startRadius * sin(radians)).toFloat()
        val endX = (endRadius * cos(radians)).toFloat()
        val endY = (endRadius * sin(radians)).toFloat()

        canvas.drawLine(startX, startY, endX, endY, measureDeviceViewPaint)
        if (isLargeTick) drawTickLabel(canvas, PointF(endX, endY), degree)
    }

    // Rotating by 180 degrees puts degree 0 at the left and 90 at the top, with degrees increasing
    // clockwise to 180 at the right. The half-circle loop starts at 1 and the loop never reaches
    // maxAngle, so the two end labels are drawn separately afterward, with no tick lines. Every 10
    // degrees an inner tick is drawn; outer ticks are long at multiples of 10, medium at multiples
    // of 5, and short otherwise.
    private fun drawTicks(canvas: Canvas) {
        val centerX = width / 2f
        val centerY = height / 2f
        canvas.save()
        canvas.translate(centerX, centerY)
        canvas.rotate(180f)

        val innerRadius: Float = getDimension(R.dimen.protractorInnerRadius) * getRatio()
        val innerLargeRadius = ((width / 2) - getDimension(R.dimen.protractorMargin) - getDimension(R.dimen.protractorInnerLargeLength) * getRatio())
        val outerMidRadius = ((width / 2) - getDimension(R.dimen.protractorMargin))

        for (degree in (if (isHalfCircle) 1 else 0) until maxAngle) {
            if (degree % 10 == 0) {
                drawTick(canvas, innerRadius, innerLargeRadius, degree, true)
            }

            val outerRadius = when {
                degree % 10 == 0 -> outerMidRadius - getDimension(R.dimen.protractorOuterLargeLength) * getRatio()
                degree % 5 == 0 -> outerMidRadius - getDimension(R.dimen.protractorOuterMidLength) * getRatio()
                else -> outerMidRadius - getDimension(R.dimen.protractorOuterSmallLength) * getRatio()
            }
            drawTick(canvas, outerRadius, outerMidRadius, degree, false)
        }

        if (isHalfCircle) {
            drawTickLabel(canvas, PointF(innerLargeRadius, 0f), 0)
            drawTickLabel(canvas, PointF(-innerLargeRadius, 0f), maxAngle)
        }

        canvas.restore()
    }

    // For a full circle the rotate icon sits just outside the bottom-right corner of the circle
    // bounds. For a half circle it sits offset below and right of the right end of the diameter.
    private fun layoutViews() {
        (if (drawCircleType == DrawCircleType.FullCircleType) {
            iconRotate?.layout(
                width - getDimension(R.dimen.protractorMargin).roundToInt(),
                (height - getDimension(R.dimen.protractorMargin)).roundToInt(),
                (width - getDimension(R.dimen.protractorMargin) + getDimension(R.dimen.rotateBtnWidth)).roundToInt(),
                (height - getDimension(R.dimen.protractorMargin) + getDimension(R.dimen.rotateBtnHeight)).roundToInt()
            )
        } else {
            iconRotate?.layout(
                (width - getDimension(R.dimen.protractorMargin) + getDimension(R.dimen.protractorHalfCircleRotateDistance)).roundToInt(),
                (height / 2 + getDimension(R.dimen.protractorHalfCircleRotateDistance)).roundToInt(),
                (width - getDimension(R.dimen.protractorMargin) + getDimension(R.dimen.protractorHalfCircleRotateDistance) + getDimension(R.dimen.rotateBtnWidth)).roundToInt(),
                (height / 2 + getDimension(R.dimen.protractorHalfCircleRotateDistance) + getDimension(R.dimen.rotateBtnHeight)).roundToInt()
            )
        })

        val toolbarRect = getToolbarBounds()

        toolbar?.layout(
            toolbarRect.left.roundToInt(),
            toolbarRect.top.roundToInt(),
            toolbarRect.right.roundToInt(),
            toolbarRect.bottom.roundToInt()
        )
    }

    // Re-places only the rotate icon and the toolbar; the inputs and the other icons are
    // positioned in onLayout.
    override fun updateLayout() {
        layoutViews()
    }

    companion object {
        // Lays the view out at viewRect, pushed beside anchorRect when it vertically overlaps the toolbar.
        fun View?.layoutBesideRect(
            anchorRect: RectF,
            viewRect: RectF,
            toolbarTop: Float,
            toolbarBottom: Float,
            leftSide: Boolean
        ) {
            // Overlap is detected only when the top edge or the bottom edge of viewRect lies
            // inside the toolbar's span. In that case the view keeps its current width and its
            // right edge is placed on the anchor's left, or its left edge on the anchor's right.
            // The vertical position always comes from viewRect.
            val newRect = if (
                (toolbarTop <= viewRect.top && viewRect.top <= toolbarBottom) ||
                (toolbarTop <= viewRect.bottom && viewRect.bottom <= toolbarBottom)
            ) {
                if (leftSide) {
                    Pair(
                        anchorRect.left.roundToInt() - this?.width!!,
                        anchorRect.left.roundToInt()
                    )

                } else {
                    Pair(
                        anchorRect.right.roundToInt(),
                        anchorRect.right.roundToInt() + this?.width!!
                    )
                }
            } else {
                Pair(
                    viewRect.left.roundToInt(),
                    viewRect.right.roundToInt()
                )
            }

            this?.layout(
                newRect.first,
                viewRect.top.roundToInt(),
                newRect.second,
                viewRect.bottom.roundToInt()
            )
        }
    }
}
