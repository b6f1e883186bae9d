/*
 * Draws a ruler as an on-screen overlay and supplies the touch regions, angle fields and icons
 * that the MeasureDeviceView base class works with. The region lists are built when the view is
 * constructed, each region bound to this view, and the overridden properties hand them to the base
 * class. Drawing has two layers: a background rectangle inset by rulerMargin, then an outline with
 * tick marks along both long edges. The angle property keeps two numeric fields in step, and text
 * typed into either field returns through applyAngleInput to setNewRotation and the angle setter.
 */
package com.talsarex.ruler.view

import callback.EditTextCallback
import android.content.Context
import android.graphics.Canvas
import android.graphics.PointF
import android.text.InputType
import android.widget.ImageView
import com.talsarex.R
import com.talsarex.common.adjuster.IAdjustableTouchRegion
import com.talsarex.common.interfaces.ITouchRegion
import com.talsarex.common.region.MeasureDeviceViewRotatableRegion
import com.talsarex.common.view.MathToolEditText
import com.talsarex.common.view.MeasureDeviceView
import com.talsarex.ruler.adjuster.RulerAdjustableRegionBottom
import com.talsarex.ruler.adjuster.RulerAdjustableRegionTop
import com.talsarex.ruler.region.RulerLeftScalableRegion
import com.talsarex.ruler.region.RulerMovableRegion
import com.talsarex.ruler.region.RulerMultiFingerRegion
import com.talsarex.ruler.region.RulerRightScalableRegion
import com.talsarex.ruler.region.RulerTouchableRegion
import kotlin.math.roundToInt

class RulerView(context: Context?) : MeasureDeviceView(context) {

    /**
     * Each of the six region properties reads and replaces its private backing list, so assigning
     * a new list swaps every region of that kind at once.
     */
    override var adjustableRegions: List<IAdjustableTouchRegion>
        get() = adjustableRegionList
        set(value) {
            adjustableRegionList = value
        }

    override var movableRegions: List<ITouchRegion>
        get() = movableRegionList
        set(value) {
            movableRegionList = value
        }

    override var rotatableRegions: List<ITouchRegion>
        get() = rotatableRegionList
        set(value) {
            rotatableRegionList = value
        }

    override var scalableRegions: List<ITouchRegion>
        get() = scalableRegionList
        set(value) {
            scalableRegionList = value
        }

    override var multiFingerRegion: List<ITouchRegion>
        get() = multiFingerRegionList
        set(value) {
            multiFingerRegionList = value
        }

    override var touchableRegions: List<ITouchRegion>
        get() = touchableRegionList
        set(value) {
            touchableRegionList = value
        }

    /**
     * The pivot is the ruler's inner top-left corner, inset by rulerMargin on both axes; a fresh
     * PointF is built on every read, so changing the returned object does not move the pivot.
     */
    override val rotationCenter: PointF
        get() = PointF(getDimension(R.dimen.rulerMargin),
                getDimension(R.dimen.rulerMargin))

    override var angle: Int = 0
        set(angle) {
        field = angle
        topEditText?.setText(angle.toString())
        // The bottom field shows the same angle as a value of zero or below: angle 90 gives "90"
        // on top and "-270" below, while angle 0 shows "0" in both.
        bottomEditText?.setText(if (angle > 0) (angle - 360).toString() else angle.toString())
    }

    override fun initRegions() {
        topEditText = MathToolEditText(context, 0,
                InputType.TYPE_CLASS_NUMBER, false, EditTextCallback(this, 0))
        // The bottom field accepts signed input because it displays negative angles.
        bottomEditText = MathToolEditText(context, -359,
                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED, true, EditTextCallback(this, 1))
        this.addView(topEditText)
        this.addView(bottomEditText)
    }

    override fun initListeners() {
        leftScaleIcon = ImageView(context)
        rightScaleIcon = ImageView(context)
        leftScaleIcon?.setImageResource(R.drawable.ic_scale)
        rightScaleIcon?.setImageResource(R.drawable.ic_scale)
        this.addView(leftScaleIcon)
        this.addView(rightScaleIcon)
    }

    override fun drawBackground(canvas: Canvas) {
        // The background is inset by rulerMargin on all four sides, the same rectangle that
        // drawForeground outlines around the centre.
        canvas.drawRect(getDimension(R.dimen.rulerMargin),
                getDimension(R.dimen.rulerMargin),
                width - getDimension(R.dimen.rulerMargin),
                height - getDimension(R.dimen.rulerMargin),
                backgroundPaint)
    }

    override fun drawForeground(canvas: Canvas) {
        val oriX = width / 2
        val oriY = height / 2

        // The saved count is restored in finally, so the translation and rotation never leak into
        // later drawing, even if a draw call throws.
        val countSnapShot = canvas.save()
        canvas.translate(oriX.toFloat(), oriY.toFloat())
        try {
            // These locals shadow the view's width and height and hold the ruler's inner size once
            // the margin is removed on both sides.
            val width = canvas.width - 2 * getDimension(R.dimen.rulerMargin).toInt()
            val height = canvas.height - 2 * getDimension(R.dimen.rulerMargin).toInt()
            canvas.drawRect(-width/2.0f, -height/2.0f, width/2.0f, height/2.0f, measureDeviceViewPaint)
            // delta is the pixel gap between neighbouring ticks: with unitPixels 100 and scaleNum
            // 10, ticks fall every 10 pixels and each tenth one is a unit mark.
            drawScaleTicks(canvas, width, height, unitPixels/scaleNum, scaleNum)
            // Turning the canvas 180 degrees about the centre maps the top edge onto the bottom
            // edge, so the second call draws the same scale along the bottom, counting from the
            // right.
            canvas.rotate(180.0f)
            //relative to current origin
            drawScaleTicks(canvas, width, height, unitPixels/scaleNum, scaleNum)
        } finally {
            canvas.restoreToCount(countSnapShot)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        updateLayout()
        // These shadow the view size with half-sizes, the centre point; the full width is reached
        // through this.width or by doubling.
        val width = width / 2.0f
        val height = height / 2.0f
        iconClose?.layout(
                width.roundToInt() - getDimension(R.dimen.closeBtnWidth).toInt() / 2,
                height.roundToInt() - getDimension(R.dimen.closeBtnHeight).toInt() / 2,
                width.roundToInt() + getDimension(R.dimen.closeBtnWidth).toInt() / 2,
                height.roundToInt() + getDimension(R.dimen.closeBtnHeight).toInt() / 2)
        // The top field is centred at one sixth of the view width and halfway down.
        topEditText?.layout(
                (this.width / 6.0f - getDimension(R.dimen.editTextWidth) / 2.0f).roundToInt(),
                (height - getDimension(R.dimen.editTextHeight) / 2.0f).roundToInt(),
                (this.width / 6.0f + getDimension(R.dimen.editTextWidth) / 2.0f).roundToInt(),
                (height + getDimension(R.dimen.editTextHeight) / 2.0f).roundToInt()
        )

        bottomEditText?.rotation = 180.0f // faces the opposite edge of the ruler
        bottomEditText?.layout(
                (this.width * 5 / 6.0f - getDimension(R.dimen.editTextWidth) / 2.0f).roundToInt(),
                (height - getDimension(R.dimen.editTextHeight) / 2.0f).roundToInt(),
                (this.width * 5 / 6.0f + getDimension(R.dimen.editTextWidth) / 2.0f).roundToInt(),
                (height + getDimension(R.dimen.editTextHeight) / 2.0f).roundToInt()
        )

        // Both scale icons are centred on the ruler's inner left and right edges, at the vertical
        // middle.
        leftScaleIcon?.layout(
                (getDimension(R.dimen.rulerMargin) - getDimension(R.dimen.scaleIconWidth) / 2.0f).roundToInt(),
                (height - getDimension(R.dimen.scaleIconHeight) / 2.0f).roundToInt(),
                (getDimension(R.dimen.rulerMargin) + getDimension(R.dimen.scaleIconWidth) / 2.0f).roundToInt(),
                (height + getDimension(R.dimen.scaleIconHeight) / 2.0f).roundToInt()
        )

        rightScaleIcon?.layout(
                (width * 2 - getDimension(R.dimen.rulerMargin) - getDimension(R.dimen.scaleIconWidth) / 2.0f).roundToInt(),
                (height - getDimension(R.dimen.scaleIconHeight) / 2.0f).roundToInt(),
                (width * 2 - getDimension(R.dimen.rulerMargin) + getDimension(R.dimen.scaleIconWidth) / 2.0f).roundToInt(),
                (height + getDimension(R.dimen.scaleIconHeight) / 2.0f).roundToInt()
        )
    }

    override fun updateLayout() {
        // Subtracting the two halves equals subtracting rotateBtnWidth, so the rotate icon sits
        // flush in the bottom-right corner.
        val left = width - getDimension(R.dimen.rotateBtnWidth) / 2.0f - getDimension(R.dimen.rotateBtnWidth) / 2.0f
        val right = left + getDimension(R.dimen.rotateBtnWidth)
        val top = height - getDimension(R.dimen.rotateBtnHeight) / 2.0f - getDimension(R.dimen.rotateBtnHeight) / 2.0f
        val bottom = top + getDimension(R.dimen.rotateBtnHeight)
        iconRotate?.layout(left.roundToInt(), top.roundToInt(), right.roundToInt(), bottom.roundToInt())
    }

    override fun setDimension(offset: Float, rotAngel: Int) {
        val width = getDimension(R.dimen.rotateBtnHeight)
        var height = width * Math.tan(Math.toRadians(rotAngel.toDouble()))
        // Because the test is not on the absolute value, a negative tangent also becomes zero, so
        // negative angles never shift the icon to the right.
        if (height < 0.000001f) {
            height = 0.0
        }

        iconRotate?.let {
            // The icon moves left by offset, by one button height and by the tangent term: with
            // rotateBtnHeight 40 and rotAngel 45, height is about 40, so left is near this.width
            // minus offset minus 80.
            val left = this.width - offset - width - height
            val right = left + getDimension(R.dimen.rotateBtnWidth)
            val top = this.height - getDimension(R.dimen.rotateBtnHeight)
            val bottom = top + getDimension(R.dimen.rotateBtnHeight)
            it.layout(left.roundToInt(), top.roundToInt(), right.roundToInt(), bottom.roundToInt())
        }
    }

    override fun invalidate2() {
        topEditText?.let {
            // The field is re-applied only when its text differs from what the angle setter would
            // display, which commits a pending edit before the keyboard is hidden.
            if (it.text.toString() != angle.toString()) {
                applyAngleInput(it)
            }
            hideKeyboard(it)
        }
        bottomEditText?.let {
            if (it.text.toString() != if (angle > 0) (angle - 360).toString() else angle.toString()) {
                applyAngleInput(it)
            }
            hideKeyboard(it)
        }
    }

    override fun applyAngleInput(editText: MathToolEditText) {
        // Text that does not parse becomes 1000 as a marker value, so a typed 1000 is handled like
        // invalid input.
        val newAngle = editText.text.toString().toIntOrNull() ?: 1000
        // Invalid input, or a positive number in the bottom field, is rejected by writing the
        // current angle back into both fields without rotating.
        if (1000 == newAngle || editText == bottomEditText && newAngle > 0) {
            angle.let {
                topEditText?.setText(it.toString())
                bottomEditText?.setText(if (it > 0) (it - 360).toString() else it.toString())
            }
        } else {
            var finalAngle = newAngle
            if (editText == bottomEditText) {
                // Bottom-field values are turned into the stored form: -90 becomes (-90 + 360) %
                // 360 = 270, and -360 becomes 0.
                finalAngle += 360
                finalAngle %= 360
            }
            // The view is rotated before the angle setter rewrites both fields, so the text the user
            // typed is replaced by the normalised value.
            setNewRotation(finalAngle)
            angle = finalAngle
        }
    }

    /**
     * Draws one edge's ticks from the left end of the given width, starting at that edge and
     * pointing inward; scaleNum ticks form one labelled unit, with a mid-length tick halfway
     * through each unit.
     */
    fun drawScaleTicks(canvas: Canvas, width: Int, height: Int, delta: Float, scaleNum: Int) {
        val width = width.toFloat()
        val currentXPixels = width/2.0f
        val currentYPixels = height/2.0f
        var index = 0
        while (true) {
            // The loop ends at the first tick beyond the width: width 300 with delta 10 draws
            // indices 0 through 30, 31 ticks.
            if (index * delta > width) {
                break
            }
            // With scaleNum 10, index 20 gets a large tick, index 5 a mid tick and index 3 a small
            // one.
            val actualHeight = if (index % scaleNum == 0) {
                getDimension(R.dimen.largeScaleHeight)
            } else {
                if (index % (scaleNum/2) == 0) {
                    getDimension(R.dimen.midScaleHeight)
                } else {
                    getDimension(R.dimen.smallScaleHeight)
                }
            }
            canvas.drawLine(index * delta - currentXPixels,
                    -currentYPixels,
                    index * delta - currentXPixels,
                    actualHeight - currentYPixels,
                    measureDeviceViewPaint)
            if (index % scaleNum == 0) {
                // The label is the whole-unit count, so index 20 with scaleNum 10 is labelled "2".
                val unitText = (index / scaleNum).toString()
                val textWidth = measureDeviceViewTextPaint.measureText(unitText)
                //draw text beneath longer line
                if (index != 0) {
                    canvas.drawText(unitText,
                            index * delta - textWidth/2 - currentXPixels,
                            actualHeight - currentYPixels + getDimension(R.dimen.scaleTextSize),
                            measureDeviceViewTextPaint)
                }
            }
            index += 1
        }
    }

    private var topEditText: MathToolEditText? = null
    private var bottomEditText: MathToolEditText? = null

    private var leftScaleIcon: ImageView? = null
    private var rightScaleIcon: ImageView? = null

    /**
     * The region lists are filled while the view is constructed and each region holds a reference
     * to this view.
     */
    private var adjustableRegionList: List<IAdjustableTouchRegion> = mutableListOf(
            RulerAdjustableRegionTop(this),
            RulerAdjustableRegionBottom(this)
    )

    private var touchableRegionList: List<ITouchRegion> = mutableListOf(
            RulerTouchableRegion(this),
            MeasureDeviceViewRotatableRegion(this)
    )

    private var movableRegionList: List<ITouchRegion> = mutableListOf(
            RulerMovableRegion(this)
    )

    private var rotatableRegionList: List<ITouchRegion> = mutableListOf(
            MeasureDeviceViewRotatableRegion(this)
    )

    private var scalableRegionList: List<ITouchRegion> = mutableListOf(
            RulerLeftScalableRegion(this),
            RulerRightScalableRegion(this)
    )

    private var multiFingerRegionList: List<ITouchRegion> = mutableListOf(
            RulerMultiFingerRegion(this)
    )
}
