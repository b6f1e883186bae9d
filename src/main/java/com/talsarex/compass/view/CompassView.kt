/*
 * Draws a drawing-compass tool on a canvas. It has two arms hinged at nodePoint: a left arm ending
 * in a small tip and a right arm carrying a pen, with a centre head, a toolbar, a close icon and
 * an angle label. The path builders all work from the shared nodePoint and armLength and return
 * unrotated geometry that hangs straight down from the node. drawForeground then rebuilds the arm
 * and pen matrices from armAngle and transforms each path before filling and outlining it.
 * rotationCenter reads the left-arm matrix from the last draw, and the layout code places the
 * toolbar from the size measured in init.
 */
package com.talsarex.compass.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources

import com.evnenor.utility.mapPoint
import com.talsarex.R
import com.talsarex.common.adjuster.IAdjustableTouchRegion
import com.talsarex.common.interfaces.ITouchRegion
import com.talsarex.common.region.MeasureDeviceViewClosableRegion
import com.talsarex.common.view.MeasureDeviceView
import com.talsarex.compass.adjuster.CompassAdjustableRegion
import com.talsarex.compass.interfaces.CompassButtonType
import com.talsarex.compass.interfaces.ICompassDeviceView
import com.talsarex.compass.observer.CompassObservable
import com.talsarex.compass.observer.ICompassObservable
import com.talsarex.compass.region.CompassDragRegion
import com.talsarex.compass.region.CompassLeftDragPointRegion
import com.talsarex.compass.region.CompassMovableRegion
import com.talsarex.compass.region.CompassRightDragPointRegion
import com.talsarex.compass.region.CompassRotatableRegion
import com.talsarex.compass.region.toolbar.CompassArcShapeTypeButtonRegion
import com.talsarex.compass.region.toolbar.CompassMarkCenterButtonRegion
import com.talsarex.compass.region.toolbar.CompassPenColorButtonRegion
import com.talsarex.compass.region.toolbar.CompassPieShapeTypeButtonRegion

import java.util.Locale

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt

class CompassView(context: Context?) : MeasureDeviceView(context), ICompassDeviceView {

    /**
     * Opening angle in degrees. drawForeground rotates the left arm by +armAngle and the right arm
     * by -armAngle about nodePoint, so the arms always open symmetrically.
     */
    override var armAngle: Float = 0f

    /**
     * Recomputed on every drawForeground call from pen dimensions only, so it does not depend on
     * armAngle or armLength.
     */
    var penAngle: Float = 0f
        private set

    override var toolbarId: Int = 0

    private var angleText: TextView? = null

    /**
     * Holds the displayed angle. The label text is only written once initRegions has created
     * angleText; before that, only the number is stored.
     */
    override var angle: Int = 0
        set(value) {
            field = value
            // Formats with the default locale plus a degree sign, so 35 becomes "35°".
            angleText?.text = String.format(Locale.getDefault(), "%d\u00b0", value)
        }

    private val centerHeadPaint: Paint
    private val centerNodePaint: Paint
    private val leftArmTipPaint: Paint
    private val rightArmPenBodyPaint: Paint
    private val penHolderPaint: Paint
    private val penTipPaint: Paint
    private val dragIconPaint: Paint
    private val shapePaint: Paint

    /**
     * Every region list below builds its own region objects, so the same kind of region appears as
     * a distinct instance in each list that names it.
     */
    override var adjustableRegions: List<IAdjustableTouchRegion> = listOf(CompassAdjustableRegion(this))
    override var touchableRegions: List<ITouchRegion> = listOf(
        MeasureDeviceViewClosableRegion(this),
        CompassMovableRegion(this), CompassDragRegion(this),
        CompassLeftDragPointRegion(this), CompassRightDragPointRegion(this), CompassRotatableRegion(this),
        CompassMarkCenterButtonRegion(this),
        CompassArcShapeTypeButtonRegion(this), CompassPieShapeTypeButtonRegion(this), CompassPenColorButtonRegion(this)
    )
    /**
     * CompassMovableRegion and CompassRotatableRegion are also in touchableRegions, but those are
     * separate instances from these single-entry lists.
     */
    override var movableRegions: List<ITouchRegion> = listOf(CompassMovableRegion(this))
    override var rotatableRegions: List<ITouchRegion> = listOf(CompassRotatableRegion(this))
    /**
     * Regions that change the arm length; the drag region and both drag-point regions are new
     * objects, separate from those in touchableRegions.
     */
    override var scalableRegions: List<ITouchRegion> = listOf(
        CompassDragRegion(this),
        CompassLeftDragPointRegion(this), CompassRightDragPointRegion(this)
    )
    override var multiFingerRegion: List<ITouchRegion> = ArrayList()

    /**
     * Repeats the four toolbar button regions from the end of touchableRegions as new instances.
     */
    var compassToolbarRegion: List<ITouchRegion> = listOf(
        CompassMarkCenterButtonRegion(this),
        CompassArcShapeTypeButtonRegion(this), CompassPieShapeTypeButtonRegion(this), CompassPenColorButtonRegion(this)
    )

    /**
     * These three matrices are reset and rebuilt at the start of each drawForeground pass, so
     * between draws they hold the rotation used for the last frame.
     */
    val leftArmMatrix: Matrix = Matrix()
    val rightArmMatrix: Matrix = Matrix()
    val penMatrix: Matrix = Matrix()

    override var nodePoint = PointF()
    override var armLength = 0f
    override var drawRadius = 0f
    override var armDistance = 0.0

    /**
     * Receives the button state change from onToolbarButtonClick; it can be swapped for another
     * ICompassObservable.
     */
    var observable: ICompassObservable = CompassObservable()

    /**
     * Shape set through drawShape and drawn first in drawForeground, underneath the compass parts.
     */
    private var overlayPath: Path = Path()

    /**
     * Holds a small dot at the rotation centre when drawShape asks for one, and is empty
     * otherwise.
     */
    private val rotationCirclePath = Path()

    /**
     * Nullable in type, but init always assigns it; the null checks elsewhere fall back to an
     * empty Rect or RectF.
     */
    private val toolbar: CompassToolbar?

    init {
        // armDistance is still 0.0 at this point, so drawRadius starts at 0.
        drawRadius = armDistance.toFloat()
        centerHeadPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            // Each fill colour comes from a colour resource; with a null context every paint falls
            // back to black.
            color = context?.getColor(R.color.centerHeadBkColor) ?: Color.BLACK
            isAntiAlias = true
        }
        centerNodePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = context?.getColor(R.color.centerNodeBkColor) ?: Color.BLACK
            isAntiAlias = true
        }
        leftArmTipPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = context?.getColor(R.color.leftArmSmallTipBkColor) ?: Color.BLACK
            isAntiAlias = true
        }
        rightArmPenBodyPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = context?.getColor(R.color.rightArmPenBodyBkColor) ?: Color.BLACK
            isAntiAlias = true
        }
        penHolderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = context?.getColor(R.color.rightArmPenHolderBkColor) ?: Color.BLACK
            isAntiAlias = true
        }
        penTipPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = context?.getColor(R.color.rightArmPenTipBkColor) ?: Color.BLACK
            isAntiAlias = true
        }
        dragIconPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = 2f
            color = context?.getColor(R.color.dragIconColor) ?: Color.BLACK
            isAntiAlias = true
        }
        // shapePaint gets its colour and width later from drawShape; its style is switched between
        // STROKE and FILL by the arc and pie buttons.
        shapePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = 0f
            isAntiAlias = true
        }

        // Measured with two zero measure specs, which Android reads as UNSPECIFIED. The toolbar
        // therefore reports its natural size, which createToolbarRect uses before any layout pass.
        toolbar = CompassToolbar(getContext())
        addView(toolbar)
        measureChild(toolbar, 0, 0)
    }

    companion object {
        // Flag to toggle between upper and lower arc
        private fun addArcBetween(first: PointF, second: PointF, path: Path, isUpperArc: Boolean, radius: Float) {
            // Adds to path an arc of the given radius between two points on the same horizontal
            // line, as every caller passes. The circle centre sits under the chord midpoint,
            // offset vertically by sqrt(r² − (dx/2)²). A radius smaller than half the horizontal
            // gap makes that square root NaN.
            val chordMiddlePointX = (first.x + second.x) / 2
            val halfAbcChord = sqrt(radius * radius - ((first.x - second.x) / 2f).toDouble().pow(2.0).toFloat())
            // In screen coordinates y grows downward. An upper arc places the centre below the
            // chord, so the arc bulges upward, and a lower arc does the reverse.
            val arcMiddleY: Float = if (isUpperArc) {
                (first.y + second.y) / 2 + halfAbcChord
            } else {
                (first.y + second.y) / 2 - halfAbcChord
            }

            val arcBounds = RectF(
                chordMiddlePointX - radius, arcMiddleY - radius,
                chordMiddlePointX + radius, arcMiddleY + radius
            )
            // Example: points (0,0) and (10,0) with radius 13 give an offset of 12. For an upper
            // arc the centre is (5,12), the start angle is atan2(−12,−5) ≈ −112.6°, the end is ≈
            // −67.4° and the sweep is ≈ +45.2°. arcTo also draws a line from the current point to
            // the arc start.
            val startAngle = Math.toDegrees(
                atan2(
                    (first.y - arcMiddleY).toDouble(),
                    (first.x - chordMiddlePointX).toDouble()
                )
            ).toFloat()
            val sweepAngle = Math.toDegrees(
                atan2(
                    (second.y - arcMiddleY).toDouble(),
                    (second.x - chordMiddlePointX).toDouble()
                )
            ).toFloat() - startAngle

            path.arcTo(arcBounds, startAngle, sweepAngle)
        }

        /**
         * Shifts rect down by offset and clamps it inside 0..height while keeping its height.
         * Example: top 100, bottom 140, offset 30 and height 160 give bottom 170, which is clamped
         * to top 120 and bottom 160.
         */
        private fun clampVertical(rect: RectF, offset: Float, height: Int): Pair<Float, Float> {
            val bottom = rect.bottom + offset
            var top = bottom - rect.height()
            var adjustedBottom = bottom

            // The bottom check comes first. A rect taller than height is pinned to the bottom edge
            // and ends with a negative top.
            when {
                bottom > height -> {
                    top = height - rect.height()
                    adjustedBottom = height.toFloat()
                }

                top < 0 -> {
                    top = 0f
                    adjustedBottom = rect.height()
                }
            }
            return Pair(top, adjustedBottom)
        }
    }


    //Create region for drag to change length (measure device view radius scale)
    internal fun createLeftDragIconPath(): Path {
        val leftArmWidth = getDimension(R.dimen.compassArmWidth)
        val dragIconWidth = getDimension(R.dimen.scaleIconWidth)
        val dragIconHeight = getDimension(R.dimen.scaleIconHeight)
        val compassDragIconOffsetX = getDimension(R.dimen.compassDragIconOffsetX)
        val compassDragIconOffsetY = getDimension(R.dimen.compassDragIconOffsetY)
        val leftDragIconPath = Path()
        // Built in the unrotated arm frame: it sits left of the left arm, raised from the arm end
        // by the offset. drawForeground then rotates it with leftArmMatrix.
        val rect = RectF(
            nodePoint.x - leftArmWidth - compassDragIconOffsetX - dragIconWidth,
            nodePoint.y + armLength - compassDragIconOffsetY - dragIconHeight,
            nodePoint.x - leftArmWidth - compassDragIconOffsetX,
            nodePoint.y + armLength - compassDragIconOffsetY
        )
        leftDragIconPath.addRect(rect, Path.Direction.CW)
        return leftDragIconPath
    }

    /**
     * Mirror of createLeftDragIconPath on the right of the arm. It also uses the arm-width
     * dimension and is rotated by rightArmMatrix in drawForeground.
     */
    internal fun createRightDragIconPath(): Path {
        val leftArmWidth = getDimension(R.dimen.compassArmWidth)
        val dragIconWidth = getDimension(R.dimen.scaleIconWidth)
        val dragIconHeight = getDimension(R.dimen.scaleIconHeight)
        val compassDragIconOffsetX = getDimension(R.dimen.compassDragIconOffsetX)
        val compassDragIconOffsetY = getDimension(R.dimen.compassDragIconOffsetY)
        val rightDragIconPath = Path()
        val rect = RectF(
            nodePoint.x + leftArmWidth + compassDragIconOffsetX,
            nodePoint.y + armLength - compassDragIconOffsetY - dragIconHeight,
            nodePoint.x + leftArmWidth + compassDragIconOffsetX + dragIconWidth,
            nodePoint.y + armLength - compassDragIconOffsetY
        )
        rightDragIconPath.addRect(rect, Path.Direction.CW)
        return rightDragIconPath
    }

    /**
     * Returns the right arm as a closed quadrilateral from the node down to just short of the arm
     * end, where the pen connector takes over; it is unrotated.
     */
    internal fun createPenArmPath(penRotation: Float): Path {
        val leftArmWidth = getDimension(R.dimen.compassArmWidth)
        val penConnectWidth = getDimension(R.dimen.compassPenConnectWidth)
        val penArmPath = Path()
        val p1 = PointF(nodePoint.x, nodePoint.y)
        val p2 = PointF()
        val p3 = PointF(nodePoint.x + leftArmWidth, nodePoint.y)
        val p4 = PointF()

        // The distance is the width's half divided by the cosine of penAngle, which is the
        // straight-line distance from the arm end to the connector corner used for penAngle.
        // Example: a width of 20 and a penAngle of 45° give 10/0.7071 ≈ 14.14.
        val penArmDistance = penConnectWidth / (2 * cos(Math.toRadians(penRotation.toDouble())))
        p2.set(nodePoint.x, nodePoint.y + armLength - penArmDistance.toFloat())
        p4.set(nodePoint.x + leftArmWidth, nodePoint.y + armLength - penArmDistance.toFloat())
        penArmPath.apply {
            moveTo(p2.x, p2.y)
            lineTo(p1.x, p1.y)
            lineTo(p3.x, p3.y)
            lineTo(p4.x, p4.y)
            close()
        }
        return penArmPath
    }

    /**
     * Returns the connector block that sits above the pen holder. Measured from armEndPoint toward
     * the node, the stack is tip height, tip-connect height and connect offset, then the
     * connector's own height. p1 is exactly the jointPoint that drawForeground uses to compute
     * penAngle.
     */
    internal fun createPenConnectPath(armEndPoint: PointF): Path {
        val penConnectWidth = getDimension(R.dimen.compassPenConnectWidth)
        val penTipConnectHeight = getDimension(R.dimen.compassPenTipConnectHeight)
        val penTipHeight = getDimension(R.dimen.compassPenTipHeight)
        val penConnectOffset = getDimension(R.dimen.compassPenConnectOffset)
        val penConnectHeight = getDimension(R.dimen.compassPenConnectHeight)
        val compassPenConnectRadius = getDimension(R.dimen.compassPenConnectRadius)
        val penConnectPath = Path()
        val p1 = PointF(
            armEndPoint.x - penConnectWidth / 2,
            armEndPoint.y - penTipConnectHeight - penTipHeight - penConnectOffset
        )
        val p2 = PointF(
            armEndPoint.x - penConnectWidth / 2,
            armEndPoint.y - penTipConnectHeight - penTipHeight - penConnectOffset - penConnectHeight
        )
        val p3 = PointF(
            armEndPoint.x + penConnectWidth / 2,
            armEndPoint.y - penTipConnectHeight - penTipHeight - penConnectOffset - penConnectHeight
        )
        val p4 = PointF(
            armEndPoint.x + penConnectWidth / 2,
            armEndPoint.y - penTipConnectHeight - penTipHeight - penConnectOffset
        )

        penConnectPath.moveTo(p1.x, p1.y)
        penConnectPath.lineTo(p2.x, p2.y)
        // The top edge becomes an upward bulge from p2 to p3, and the bottom edge returns from p4
        // to p1 as a downward bulge. Both chords are horizontal, so addArcBetween's
        // horizontal-chord assumption holds.
        addArcBetween(p2, p3, penConnectPath, true, compassPenConnectRadius)

        penConnectPath.lineTo(p3.x, p3.y)
        penConnectPath.lineTo(p4.x, p4.y)
        addArcBetween(p4, p1, penConnectPath, false, compassPenConnectRadius)

        return penConnectPath
    }

    internal fun createPenHolderPath(armEndPoint: PointF): Path {
        val penTipConnectHeight = getDimension(R.dimen.compassPenTipConnectHeight)
        val penTipHeight = getDimension(R.dimen.compassPenTipHeight)
        val penHolderWidth = getDimension(R.dimen.compassPenHolderWidth)
        // The holder grows with the arm but never falls below the minimum dimension. Example: with
        // a minimum of 80, an arm of 100 gives 80 and an arm of 200 gives 100.
        val penHolderHeight = max(armLength / 2, getDimension(R.dimen.compassPenHolderHeightMin))
        val compassPenHolderRadius = getDimension(R.dimen.compassPenHolderRadius)
        val penHolderPath = Path()
        val h1 = PointF(
            armEndPoint.x - penHolderWidth / 2,
            armEndPoint.y - penTipConnectHeight - penTipHeight - penHolderHeight
        )
        val h2 = PointF(
            armEndPoint.x + penHolderWidth / 2,
            armEndPoint.y - penTipConnectHeight - penTipHeight - penHolderHeight
        )
        val h3 = PointF(
            armEndPoint.x - penHolderWidth / 2,
            armEndPoint.y - penTipConnectHeight - penTipHeight
        )
        val h4 = PointF(
            armEndPoint.x + penHolderWidth / 2,
            armEndPoint.y - penTipConnectHeight - penTipHeight
        )

        // h1 and h2 lie exactly on the upper arc's circle, so the first arcTo adds a line from h3
        // up to h1 and then the arc. The second arcTo adds a line from h2 down to h4 and then the
        // lower arc back to h3. The path is left open.
        penHolderPath.moveTo(h3.x, h3.y)
        addArcBetween(h1, h2, penHolderPath, true, compassPenHolderRadius)

        addArcBetween(h4, h3, penHolderPath, false, compassPenHolderRadius)

        return penHolderPath
    }

    /**
     * A triangle whose apex is armEndPoint, with its base one tip height toward the node.
     */
    internal fun createPenTipPath(armEndPoint: PointF): Path {
        val penTipWidth = getDimension(R.dimen.compassPenTipWidth)
        val penTipHeight = getDimension(R.dimen.compassPenTipHeight)
        // Draw pen tip path
        val penTipPath = Path()
        penTipPath.apply {
            moveTo(armEndPoint.x, armEndPoint.y) // t1
            lineTo(armEndPoint.x - penTipWidth / 2, armEndPoint.y - penTipHeight) // t2
            lineTo(armEndPoint.x + penTipWidth / 2, armEndPoint.y - penTipHeight) // t3
            close() // back to t1
        }
        return penTipPath
    }

    /**
     * An open trapezoid joining the holder's bottom corners (h3 and h4 in createPenHolderPath) to
     * the base of the pen tip.
     */
    internal fun createPenTipConnectPath(armEndPoint: PointF): Path {
        val penTipConnectHeight = getDimension(R.dimen.compassPenTipConnectHeight)
        val penTipWidth = getDimension(R.dimen.compassPenTipWidth)
        val penTipHeight = getDimension(R.dimen.compassPenTipHeight)
        val penHolderWidth = getDimension(R.dimen.compassPenHolderWidth)
        val penTipConnectPath = Path()
        penTipConnectPath.apply {
            moveTo(
                armEndPoint.x - penHolderWidth / 2,
                armEndPoint.y - penTipConnectHeight - penTipHeight
            )
            lineTo(armEndPoint.x - penTipWidth / 2, armEndPoint.y - penTipHeight)
            lineTo(armEndPoint.x + penTipWidth / 2, armEndPoint.y - penTipHeight)
            lineTo(
                armEndPoint.x + penHolderWidth / 2,
                armEndPoint.y - penTipConnectHeight - penTipHeight
            )
        }
        return penTipConnectPath
    }

    // For changing paramaters of drawn path
    override fun drawShape(path: Path, color: Int, strokeWidth: Float, shouldDrawCircle: Boolean) {
        // The caller's Path is kept by reference, so changes the caller makes to it later show up
        // on the next draw.
        overlayPath = path

        shapePaint.color = color
        shapePaint.strokeWidth = strokeWidth
        // The pen body shares this colour, and so does the rotation dot, which is drawn with the
        // same paint.
        rightArmPenBodyPaint.color = color

        if (shouldDrawCircle) {
            rotationCirclePath.reset()
            // rotationCenter uses leftArmMatrix as set by the last drawForeground, so the dot
            // follows the left arm tip as drawn in the previous frame.
            rotationCirclePath.addCircle(rotationCenter.x, rotationCenter.y, 7f, Path.Direction.CW)
        } else {
            rotationCirclePath.reset()
        }

        invalidate()
    }

    override fun setPenColor(color: Int) {
        if (toolbar != null) {
            // Load the drawable from XML and set it to the button
            val drawable = AppCompatResources.getDrawable(toolbar.context, R.drawable.color_bk) as? LayerDrawable

            // If the drawable is not a LayerDrawable or has no inner_color gradient layer, the
            // button image is left unchanged, but the pen paint below is still updated.
            drawable?.let {
                // Find the inner layer
                val layerDrawable = drawable
                val innerLayer = layerDrawable.findDrawableByLayerId(R.id.inner_color) as? GradientDrawable
                innerLayer?.let {
                    // Set the color for the inner layer
                    innerLayer.setColor(color)
                    toolbar.binding.btnPenColor.setImageDrawable(drawable) // Update the button's drawable
                }
            }
        }

        rightArmPenBodyPaint.color = color
        this.invalidate()

    }

    override fun invalidate2() {
    }

    /**
     * These four getters return an empty Rect when there is no toolbar; otherwise they return
     * whatever the toolbar reports for that button type.
     */
    fun getMarkCenterBtnRect(): Rect {
        return toolbar?.getButtonRect(CompassButtonType.MARK_CENTER_BUTTON) ?: Rect()
    }

    fun getArcShapeBtnRect(): Rect {
        return toolbar?.getButtonRect(CompassButtonType.ARC_SHAPE_BUTTON) ?: Rect()
    }

    fun getPieShapeBtnRect(): Rect {
        return toolbar?.getButtonRect(CompassButtonType.PIE_SHAPE_BUTTON) ?: Rect()
    }

    fun getPenColorBtnRect(): Rect {
        return toolbar?.getButtonRect(CompassButtonType.PEN_COLOR_BUTTON) ?: Rect()
    }

    fun updateButtonState(compassButtonType: CompassButtonType, isSelected: Boolean) {
        toolbar?.setButtonSelected(compassButtonType, isSelected)
    }

    override fun acceptsTouchPoint(pointF: PointF): Boolean {
        return false
    }

    override fun drawBackground(canvas: Canvas) {
    }

    /**
     * The end of the unrotated left arm (nodePoint.y + armLength), passed with leftArmMatrix to
     * mapPoint, which gives the left tip position as last drawn.
     */
    override val rotationCenter: PointF
        get() {
            val centerPoint = floatArrayOf(nodePoint.x, nodePoint.y + armLength)
            val leftArm = leftArmMatrix
            val rotationPoint = PointF(centerPoint[0], centerPoint[1])
            mapPoint(leftArm, rotationPoint)
            return rotationPoint
        }

    /**
     * The local toolbar rectangle mapped through the base class's viewMatrix.
     */
    override val toolbarPosition: RectF
        get() {
            val rect: RectF = createToolbarRect()
            viewMatrix.mapRect(rect)
            return rect
        }

    /**
     * Moves the toolbar and close icon vertically by offset, clamped to the view height, while
     * their horizontal placement stays as in createToolbarRect and createCloseButtonRect.
     */
    override fun setToolbarOffset(offset: Float) {
        if (toolbar != null) {
            val rect = createToolbarRect()
            val (top: Float, bottom: Float) = clampVertical(
                rect = rect,
                offset = offset,
                height = getViewSize().y
            )

            toolbar.layout(rect.left.roundToInt(), top.roundToInt(), rect.right.roundToInt(), bottom.roundToInt())
        }

        val closeIcon = iconClose
        if (closeIcon != null) {
            val rect = createCloseButtonRect()
            var left: Float = rect.left
            var right: Float = rect.right
            val (top: Float, bottom: Float) = clampVertical(rect, offset, getViewSize().y)

            // When the close icon ends up pinned at the bottom edge, or within its own height of
            // the top, it is moved horizontally to start at the toolbar's right edge, nodePoint.x
            // plus half the measured toolbar width.
            if (toolbar != null && (bottom == getViewSize().y.toFloat() || top <= rect.height())) {
                left = nodePoint.x + toolbar.measuredWidth / 2
                right = left + rect.width()
            }

            closeIcon.layout(
                left.roundToInt(),
                top.roundToInt(),
                right.roundToInt(),
                bottom.roundToInt()
            )
        }
    }

    override fun initListeners() {
    }

    override fun initRegions() {
        // Creates the white, centred angle label; setting angle to 0 afterwards runs the setter,
        // so the label shows "0°".
        angleText = TextView(context).apply {
            gravity = Gravity.CENTER
            this.setTextColor(Color.WHITE)
        }
        addView(angleText)
        angle = 0
    }


    override fun updateLayout() {
    }

    /**
     * Places all three child views relative to nodePoint: the close icon, the angle label and the
     * toolbar. None of them are rotated with the arms.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val buttonRect: RectF = createCloseButtonRect()
        val closeIcon = iconClose
        if (closeIcon != null) {
            closeIcon.layout(
                buttonRect.left.roundToInt(),
                buttonRect.top.roundToInt(),
                buttonRect.right.roundToInt(),
                buttonRect.bottom.roundToInt()
            )
        }

        val compassEditTextWidth = getDimension(R.dimen.compassEditTextWidth)
        val compassEditTextHeight = getDimension(R.dimen.compassEditTextHeight)
        val compassCenterNodeRadius = getDimension(R.dimen.compassCenterNodeRadius)
        val compassEditTextOffsetY = getDimension(R.dimen.compassEditTextOffsetY)

        val editTextLeft = nodePoint.x - compassEditTextWidth / 2
        val editTextRight = nodePoint.x + compassEditTextWidth / 2
        // The label sits above the centre node. Example: node y 500, node radius 12, offset 8 and
        // height 40 give bottom 480 and top 440.
        val editTextBottom = nodePoint.y - compassCenterNodeRadius - compassEditTextOffsetY
        val editTextTop = editTextBottom - compassEditTextHeight
        angleText?.layout(
            editTextLeft.roundToInt(),
            editTextTop.roundToInt(),
            editTextRight.roundToInt(),
            editTextBottom.roundToInt()
        )
        val toolbarRect = if (toolbar != null) createToolbarRect() else RectF()
        if (toolbar != null) {
            toolbar.layout(
                toolbarRect.left.roundToInt(),
                toolbarRect.top.roundToInt(),
                toolbarRect.right.roundToInt(),
                toolbarRect.bottom.roundToInt()
            )
        }
    }

    /**
     * The right and bottom edges are anchored at nodePoint minus the offsets, so the button lies
     * up and to the left of the node.
     */
    private fun createCloseButtonRect(): RectF {
        val closeBtnWidth = getDimension(R.dimen.compassCloseBtnWidth)
        val closeBtnHeight = getDimension(R.dimen.compassCloseBtnHeight)
        val closeBtnOffsetX = getDimension(R.dimen.compassCloseBtnOffsetX)
        val closeBtnOffsetY = getDimension(R.dimen.compassCloseBtnOffsetY)
        val right = nodePoint.x - closeBtnOffsetX
        val bottom = nodePoint.y - closeBtnOffsetY
        return RectF(right - closeBtnWidth, bottom - closeBtnHeight, right, bottom)
    }

    // Toolbar is centered horizontally above the node point
    private fun createToolbarRect(): RectF {
        // Relies on the toolbar's measured size from init; the bottom edge sits
        // compassToolbarOffsetY above nodePoint.
        return if (toolbar != null) {
            val toolbarOffsetY = getDimension(R.dimen.compassToolbarOffsetY)
            val left = nodePoint.x - toolbar.measuredWidth / 2
            val right = nodePoint.x + toolbar.measuredWidth / 2
            val bottom = nodePoint.y - toolbarOffsetY
            val top = bottom - toolbar.measuredHeight
            RectF(left, top, right, bottom)
        } else {
            RectF()
        }
    }

    fun onToolbarButtonClick(type: CompassButtonType, isLongPress: Boolean) {
        // A long press only selects the pen colour button. It returns without toggling, notifying
        // or changing the shape style.
        if (isLongPress) {
            if (type == CompassButtonType.PEN_COLOR_BUTTON) {
                toolbar?.setButtonSelected(type, true)
            }
            return
        }
        // The new state is the opposite of the current one, and the button is set to it. If there
        // is no toolbar, false is reported.
        val isSelected = toolbar?.let {
            val binding = it.binding
            !when (type) {
                CompassButtonType.MARK_CENTER_BUTTON -> binding.btnMarkCenter.isSelected
                CompassButtonType.ARC_SHAPE_BUTTON -> binding.btnArc.isSelected
                CompassButtonType.PIE_SHAPE_BUTTON -> binding.btnPie.isSelected
                CompassButtonType.PEN_COLOR_BUTTON -> binding.btnPenColor.isSelected
            }
        } ?: false
        toolbar?.setButtonSelected(type, isSelected)
        observable.notifyButtonStateChanged(type, isSelected)
        // The arc button always sets a stroked shape and the pie button a filled one, whether the
        // toggle turned them on or off; other buttons leave the style alone.
        if (type == CompassButtonType.ARC_SHAPE_BUTTON) {
            shapePaint.style = Paint.Style.STROKE
        } else if (type == CompassButtonType.PIE_SHAPE_BUTTON) {
            shapePaint.style = Paint.Style.FILL
        }
    }

    /**
     * Draw order sets what overlaps: the overlay and rotation dot first, then the left arm, the
     * right arm, the pen parts, and finally the centre head and node. Each part is filled first
     * and then outlined with measureDeviceViewPaint.
     */
    override fun drawForeground(canvas: Canvas) {
        if (!overlayPath.isEmpty) {
            canvas.drawPath(overlayPath, shapePaint)
        }

        if (!rotationCirclePath.isEmpty) {
            canvas.drawPath(rotationCirclePath, rightArmPenBodyPaint)
        }

        canvas.apply {
            leftArmMatrix.reset() //Restore the path rotation from the last draw call
            // Setting the rotation on a reset matrix keeps rotations from piling up across frames.
            leftArmMatrix.setRotate(armAngle, nodePoint.x, nodePoint.y)

            val leftArmPath = createLeftArmPath()
            val leftTipHeight = getDimension(R.dimen.compassLeftSmallTipHeight)
            val leftTipWidth = getDimension(R.dimen.compassLeftSmallTipWidth)
            // The small left tip is a triangle at the arm end: down to the end point and back out
            // to the left.
            val leftTipPath = Path().apply {
                moveTo(nodePoint.x, nodePoint.y + armLength - leftTipHeight)
                lineTo(nodePoint.x, nodePoint.y + armLength)
                lineTo(nodePoint.x - leftTipWidth, nodePoint.y + armLength - leftTipHeight)
                close()
            }

            val leftDragIconPath: Path = createLeftDragIconPath()

            //Rotate the paths by the matrix rotation
            leftArmPath.transform(leftArmMatrix)
            leftTipPath.transform(leftArmMatrix)
            leftDragIconPath.transform(leftArmMatrix)

            drawPath(leftArmPath, backgroundPaint)
            drawPath(leftTipPath, leftArmTipPaint)
            drawPath(leftDragIconPath, penHolderPaint)

            drawPath(leftArmPath, measureDeviceViewPaint)
            drawPath(leftTipPath, measureDeviceViewPaint)
            drawPath(leftDragIconPath, dragIconPaint)

            // Draw right arm
            rightArmMatrix.reset()
            // The negative angle mirrors the right arm against the left about nodePoint.
            rightArmMatrix.setRotate(-armAngle, nodePoint.x, nodePoint.y)

            val connectWidth = getDimension(R.dimen.compassPenConnectWidth)
            val tipConnectHeight = getDimension(R.dimen.compassPenTipConnectHeight)
            val tipHeight = getDimension(R.dimen.compassPenTipHeight)
            val connectOffset = getDimension(R.dimen.compassPenConnectOffset)

            val rightArmEndPoint = PointF(nodePoint.x, nodePoint.y + armLength)
            val jointPoint = PointF(
                rightArmEndPoint.x - connectWidth / 2,
                rightArmEndPoint.y - tipConnectHeight - tipHeight - connectOffset
            )

            // The angle of the line from jointPoint, the connector's lower-left corner, to the arm
            // end. Example: a connect width of 20 and a stacked height of 10 give atan2(10,10) =
            // 45°.
            penAngle = Math.toDegrees(
                atan2(
                    (rightArmEndPoint.y - jointPoint.y).toDouble(),
                    (rightArmEndPoint.x - jointPoint.x).toDouble()
                )
            ).toFloat()

            val rightArmPath = createPenArmPath(penAngle)
            val rightDragIconPath: Path = createRightDragIconPath()

            //Rotate the paths by the matrix rotation
            rightArmPath.transform(rightArmMatrix)
            rightDragIconPath.transform(rightArmMatrix)

            drawPath(rightArmPath, backgroundPaint)
            drawPath(rightDragIconPath, penHolderPaint)

            drawPath(rightArmPath, measureDeviceViewPaint)
            drawPath(rightDragIconPath, dragIconPaint)

            //Reset the penMatrix
            penMatrix.reset()
            // First the pen is rotated about the arm end by 90 − penAngle (45° in the example
            // above). postConcat then applies the arm rotation after it, so the tilted pen follows
            // the arm.
            penMatrix.setRotate((90 - penAngle), rightArmEndPoint.x, rightArmEndPoint.y)
            penMatrix.postConcat(rightArmMatrix)

            val combinedConnectPenPath = Path()
            val penConnectPath = createPenConnectPath(rightArmEndPoint)
            val penHolderPath = createPenHolderPath(rightArmEndPoint)
            val penTipConnectPath = createPenTipConnectPath(rightArmEndPoint)
            val penTipPath = createPenTipPath(rightArmEndPoint)

            //Rotate the paths by the matrix rotation
            penConnectPath.transform(penMatrix)
            penHolderPath.transform(penMatrix)
            penTipConnectPath.transform(penMatrix)
            penTipPath.transform(penMatrix)

            // The tip and holder share the pen body colour, which comes from drawShape or
            // setPenColor.
            drawPath(penTipPath, rightArmPenBodyPaint)
            drawPath(penTipConnectPath, penTipPaint)
            drawPath(penHolderPath, rightArmPenBodyPaint)
            drawPath(penConnectPath, penHolderPaint)

            combinedConnectPenPath.addPath(penConnectPath)
            // The holder is cut by the connector only after it has been filled. The combined
            // outline then skips the holder edges that lie under the connector, while the fill
            // still covers the whole holder.
            penHolderPath.op(penConnectPath, Path.Op.DIFFERENCE)
            combinedConnectPenPath.addPath(penHolderPath)
            combinedConnectPenPath.addPath(penTipConnectPath)
            combinedConnectPenPath.addPath(penTipPath)
            drawPath(combinedConnectPenPath, measureDeviceViewPaint)

            //Create path for the center head
            val centerHeadPath: Path = createCenterHeadPath()
            // The centre head and node are drawn untransformed, so they stay upright while the
            // arms rotate.
            drawPath(centerHeadPath, centerHeadPaint)
            drawPath(centerHeadPath, measureDeviceViewPaint)

            //Create center node path
            val compassCenterNodeRadius = getDimension(R.dimen.compassCenterNodeRadius)
            val centerNodePath = Path()
            centerNodePath.addCircle(
                nodePoint.x,
                nodePoint.y,
                compassCenterNodeRadius,
                Path.Direction.CW
            )
            drawPath(centerNodePath, centerNodePaint)

        }
    }

    /**
     * Traces the centre block's outline clockwise on screen, starting at its bottom centre
     * compassCenterNodeOffsetY below the node. It cuts both bottom corners at 45°, rounds the
     * body's top corners, and rises into a head with its own rounded top corners.
     */
    internal fun createCenterHeadPath(): Path {
        val compassCenterHeadWidth = getDimension(R.dimen.compassCenterHeadWidth)
        val compassCenterHeadHeight = getDimension(R.dimen.compassCenterHeadHeight)
        val compassCenterHeadRadius = getDimension(R.dimen.compassCenterHeadRadius)

        val compassCenterBodyWidth = getDimension(R.dimen.compassCenterBodyWidth)
        val compassCenterBodyHeight = getDimension(R.dimen.compassCenterBodyHeight)
        val compassCenterBodyRadius = getDimension(R.dimen.compassCenterBodyRadius)
        val compassCenterBodyCut = getDimension(R.dimen.compassCenterBodyCut)
        val compassCenterNodeOffsetY = getDimension(R.dimen.compassCenterNodeOffsetY)

        val centerHeadPath = Path()

        // Draw center head path
        centerHeadPath.moveTo(
            nodePoint.x,
            nodePoint.y + compassCenterNodeOffsetY
        ) // Start the center body block path on top of the cut corner line

        // Cut the left corner of the center body
        centerHeadPath.lineTo(
            nodePoint.x - compassCenterBodyWidth / 2 + compassCenterBodyCut,
            nodePoint.y + compassCenterNodeOffsetY
        )
        centerHeadPath.lineTo(
            nodePoint.x - compassCenterBodyWidth / 2,
            nodePoint.y + compassCenterNodeOffsetY - compassCenterBodyCut
        )

        // Make the top left corner rounded
        val topLeftCornerCircle = RectF(
            nodePoint.x - compassCenterBodyWidth / 2,
            nodePoint.y + compassCenterNodeOffsetY - compassCenterBodyHeight,
            nodePoint.x - compassCenterBodyWidth / 2 + compassCenterBodyRadius * 2,
            nodePoint.y + compassCenterNodeOffsetY - compassCenterBodyHeight + compassCenterBodyRadius * 2
        )

        // A start of −180 with a sweep of 90 draws the quarter of the oval from its leftmost point
        // to its topmost point. arcTo first draws a line from the current point to the arc start.
        centerHeadPath.arcTo(topLeftCornerCircle, -180f, 90f)

        // Draw center head to create center head path
        centerHeadPath.lineTo(
            nodePoint.x - compassCenterHeadWidth / 2,
            nodePoint.y + compassCenterNodeOffsetY - compassCenterBodyHeight
        )

        // Make the top corners of the center head rounded
        val topLeftCornerOfTopCircle = RectF(
            nodePoint.x - compassCenterHeadWidth / 2,
            nodePoint.y + compassCenterNodeOffsetY - compassCenterBodyHeight - compassCenterHeadHeight,
            nodePoint.x - compassCenterHeadWidth / 2 + compassCenterHeadRadius * 2,
            nodePoint.y + compassCenterNodeOffsetY - compassCenterBodyHeight - compassCenterHeadHeight + compassCenterHeadRadius * 2
        )

        centerHeadPath.arcTo(topLeftCornerOfTopCircle, -180f, 90f)

        val topRightCornerOfTopCircle = RectF(
            nodePoint.x + compassCenterHeadWidth / 2 - compassCenterHeadRadius * 2,
            nodePoint.y + compassCenterNodeOffsetY - compassCenterBodyHeight - compassCenterHeadHeight,
            nodePoint.x + compassCenterHeadWidth / 2,
            nodePoint.y + compassCenterNodeOffsetY - compassCenterBodyHeight - compassCenterHeadHeight + compassCenterHeadRadius * 2
        )

        // −90 to 0 is the top-right quarter. topRightCornerCircle is built before the lineTo below
        // but used only after it.
        centerHeadPath.arcTo(topRightCornerOfTopCircle, -90f, 90f)

        // Top right corner of the center body
        val topRightCornerCircle = RectF(
            nodePoint.x + compassCenterBodyWidth / 2 - compassCenterBodyRadius * 2,
            nodePoint.y + compassCenterNodeOffsetY - compassCenterBodyHeight,
            nodePoint.x + compassCenterBodyWidth / 2,
            nodePoint.y + compassCenterNodeOffsetY - compassCenterBodyHeight + compassCenterBodyRadius * 2
        )

        centerHeadPath.lineTo(
            nodePoint.x + compassCenterHeadWidth / 2,
            nodePoint.y + compassCenterNodeOffsetY - compassCenterBodyHeight
        )

        centerHeadPath.arcTo(topRightCornerCircle, -90f, 90f)
        centerHeadPath.lineTo(
            nodePoint.x + compassCenterBodyWidth / 2,
            nodePoint.y + compassCenterNodeOffsetY - compassCenterBodyCut
        )

        // This mirrors the left cut, then the outline returns to the start point; the path is not
        // closed with close().
        centerHeadPath.lineTo(
            nodePoint.x + compassCenterBodyWidth / 2 - compassCenterBodyCut,
            nodePoint.y + compassCenterNodeOffsetY
        )
        centerHeadPath.lineTo(
            nodePoint.x,
            nodePoint.y + compassCenterNodeOffsetY
        ) // Complete center body block path

        return centerHeadPath
    }

    /**
     * Returns the left arm as a quadrilateral. Its inner edge runs the full armLength along
     * nodePoint.x, and its outer edge stops compassLeftTipHeight short, which slants the bottom
     * toward the tip.
     */
    internal fun createLeftArmPath(): Path {
        val compassArmWidth = getDimension(R.dimen.compassArmWidth)
        val leftTipHeight = getDimension(R.dimen.compassLeftTipHeight)

        // Left Arm Block
        val leftArmPath = Path().apply {
            moveTo(nodePoint.x - compassArmWidth, nodePoint.y)
            lineTo(nodePoint.x, nodePoint.y)
            lineTo(
                nodePoint.x,
                nodePoint.y + armLength
            )
            lineTo(
                nodePoint.x - compassArmWidth,
                nodePoint.y + armLength - leftTipHeight
            )
            close() // back to start
        }

        return leftArmPath
    }

}
