/*
 * Draws a triangular set square on top of MeasureDeviceView and lays out its child views. The
 * drawing has a filled triangle with its long edge along the top, a mirrored ruler on that edge, a
 * fan of degree ticks and labels from the edge's midpoint, and two vertical rulers inside the
 * sides. Nearly every size is either a fraction of the inner height H = height − 2·setsquareMargin
 * or a dimension resource times ratio, so the drawing follows the view's size. drawForeground
 * moves the canvas origin to the top-edge midpoint, and the tick helpers work in that frame: angle
 * 0 points right, 90 points straight down to the apex and 180 points left. The angle setter writes
 * the value into the edit text, and invalidate2 passes edited text back through applyAngleInput.
 */
package com.talsarex.setsquare.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PointF
import android.widget.ImageView
import androidx.core.graphics.withTranslation
import com.talsarex.R
import com.talsarex.common.adjuster.IAdjustableTouchRegion
import com.talsarex.common.interfaces.ITouchRegion
import com.talsarex.common.region.MeasureDeviceViewRotatableRegion
import com.talsarex.common.view.MathToolEditText
import com.talsarex.common.view.MeasureDeviceView
import com.talsarex.setsquare.adjuster.SetsquareAdjustableRegionLeft
import com.talsarex.setsquare.adjuster.SetsquareAdjustableRegionMiddle
import com.talsarex.setsquare.adjuster.SetsquareAdjustableRegionRight
import com.talsarex.setsquare.region.SetsquareLeftIconScalableRegion
import com.talsarex.setsquare.region.SetsquareMovableOrMultiFingerRegion
import com.talsarex.setsquare.region.SetsquareRightIconScalableRegion
import com.talsarex.setsquare.region.SetsquareTopIconScalableRegion
import com.talsarex.setsquare.region.SetsquareTouchableRegion
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.tan

class SetsquareView(context: Context?) : MeasureDeviceView(context) {
    /**
     * Reads and writes angle5. The setter also writes the value into editText, a step skipped
     * while editText is still null before initRegions has run.
     */
    override var angle: Int
        get() = angle5
        set(_angle) {
            angle5 = _angle
            editText?.setText(angle.toString())
        }

    /**
     * Backing store for angle. Assigning it directly does not update editText.
     */
    var angle5: Int = 0

    /**
     * The pivot is the midpoint of the triangle's top edge, the same origin drawForeground
     * translates to.
     */
    override val rotationCenter: PointF
        get() = PointF(width / 2f, getDimension(R.dimen.setsquareMargin))

    /**
     * applyAngleInput is called only when the field's text differs from the current angle, so an
     * unchanged field is not re-applied. The keyboard is hidden either way, and nothing happens
     * while editText is null.
     */
    override fun invalidate2() {
        editText?.let { editText ->
            if (editText.text.toString() != angle.toString()) {
                applyAngleInput(editText)
            }

            hideKeyboard(editText)
        }
    }

    override var adjustableRegions: List<IAdjustableTouchRegion> = listOf(
        SetsquareAdjustableRegionMiddle(this),
        SetsquareAdjustableRegionLeft(this),
        SetsquareAdjustableRegionRight(this)
    )

    /**
     * listOf builds new instances here, so the rotatable and scalable regions in this list are
     * separate objects from those in rotatableRegions and scalableRegions.
     */
    override var touchableRegions: List<ITouchRegion> = listOf(
        SetsquareTouchableRegion(this),
        MeasureDeviceViewRotatableRegion(this),
        SetsquareTopIconScalableRegion(this),
        SetsquareLeftIconScalableRegion(this),
        SetsquareRightIconScalableRegion(this)
    )

    override var movableRegions: List<ITouchRegion> = listOf(
        SetsquareMovableOrMultiFingerRegion(this)
    )

    override var rotatableRegions: List<ITouchRegion> = listOf(
        MeasureDeviceViewRotatableRegion(this)
    )

    override var scalableRegions: List<ITouchRegion> = listOf(
        SetsquareTopIconScalableRegion(this),
        SetsquareLeftIconScalableRegion(this),
        SetsquareRightIconScalableRegion(this)
    )

    /**
     * The same region class handles moving and multi-finger input, as two separate instances.
     */
    override var multiFingerRegion: List<ITouchRegion> = listOf(SetsquareMovableOrMultiFingerRegion(this))

    /**
     * Scale factor from the inner width (width minus both margins) to initialWidth. For example,
     * an inner width of 900 with initialWidth 600 gives 1.5; text sizes, tick dimensions and some
     * child views are multiplied by it.
     */
    private val ratio: Float
        get() = (width - getDimension(R.dimen.setsquareMargin) * 2) / initialWidth

    override fun initRegions() {
        // The field's callback invalidates the view, so an edit triggers a redraw. editText stays
        // null until this runs.
        editText = MathToolEditText(
            context,
            0,
            2,
            false
        ) {
            invalidate()
        }

        addView(editText)
    }

    override fun initListeners() {
        // All three icons get the same drawable. onLayout places them beside the top-left corner,
        // below the apex and beside the top-right corner.
        leftScaleIcon = ImageView(context)
        bottomScaleIcon = ImageView(context)
        rightScaleIcon = ImageView(context)

        leftScaleIcon?.setImageResource(R.drawable.ic_scale)
        bottomScaleIcon?.setImageResource(R.drawable.ic_scale)
        rightScaleIcon?.setImageResource(R.drawable.ic_scale)

        addView(leftScaleIcon)
        addView(bottomScaleIcon)
        addView(rightScaleIcon)
    }

    // 三角尺背景
    override fun drawBackground(canvas: Canvas) {
        // Triangle inset by the margin on every side: the long edge runs along y = margin from x =
        // margin to width − margin, and the apex sits at the bottom centre.
        val virtualCanvas = Path().apply {
            moveTo(getDimension(R.dimen.setsquareMargin), getDimension(R.dimen.setsquareMargin))
            lineTo(width - getDimension(R.dimen.setsquareMargin), getDimension(R.dimen.setsquareMargin))
            lineTo(width / 2f, height - getDimension(R.dimen.setsquareMargin))
            close()
        }

        canvas.drawPath(
            virtualCanvas,
            backgroundPaint
        )
    }

    // 前景（线性尺 + 角度尺）
    override fun drawForeground(canvas: Canvas) {
        // 中心坐标
        val cxf = width / 2f
        val cyf = getDimension(R.dimen.setsquareMargin)

        // In this frame the outline runs from −(half width − margin) to +(half width − margin)
        // along y = 0, with the apex on the centre line; the ruler below is drawn from the same
        // origin.
        canvas.withTranslation(cxf, cyf) {
            val virtualCanvas = Path().apply {
                moveTo(-cxf + getDimension(R.dimen.setsquareMargin), 0f)
                lineTo(cxf - getDimension(R.dimen.setsquareMargin), 0f)
                lineTo(0f, canvas.height.toFloat() - 2 * getDimension(R.dimen.setsquareMargin))
                close()
            }

            // 绘制三角形轮廓
            drawPath(
                virtualCanvas,
                measureDeviceViewPaint
            )

            // 中心线性尺（上部水平）
            drawLinearScale(
                canvas,
                canvas.width - (getDimension(R.dimen.setsquareMargin).roundToInt()) * 2,
                scaleNum
            )
        }

        val cx = width / 2f
        val cy = getDimension(R.dimen.setsquareMargin)

        canvas.withTranslation(cx, cy) {
            // lengthBold is 0.64 H and lengthRegular is 0.48 H, both measured out from the
            // top-edge midpoint along each angle.
            val lengthBold = heightFraction(0.64f)
            val lengthRegular = heightFraction(0.48f)
            var j = 0
            // drawScaleTick covers 10 to 170 degrees and drawDegreeTick normally covers 1 to 179.
            // When the canvas is narrower than minWidth, j advances by 5, so only multiples of 5
            // are drawn, and the j >= 5 test also lets 180 through. Angle 0 is never drawn.
            while (j <= 180) {
                if (j in 10..170) {
                    drawScaleTick(
                        canvas,
                        j,
                        lengthBold,
                        lengthRegular
                    )
                }

                // Recomputed on every pass, but it depends only on the canvas width, so it is
                // constant for the whole loop.
                val isSensitive = canvas.width < minWidth
                if ((isSensitive && j >= 5) || (j in 1..179)) {
                    drawDegreeTick(
                        canvas,
                        j,
                        lengthBold
                    )
                }

                // 宽度过小时每 5 度绘制一次
                if (isSensitive) {
                    j += 5
                } else {
                    j++
                }
            }
        }

        // Left and right rulers, each drawn in its own translated and rotated frame.
        drawSideScale(canvas, true)
        drawSideScale(canvas, false)
    }

    /**
     * updateLayout runs first, so the rotate icon is placed before the other children. rx is the
     * horizontal centre, and ry is 0.33 H below the top edge; for example, height 600 and margin
     * 50 give H = 500 and ry = 50 + 165 = 215.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        updateLayout()

        val rx = width / 2
        val ry = getDimension(R.dimen.setsquareMargin) + (height - getDimension(R.dimen.setsquareMargin) * 2) * 0.33f
        val slide = (getDimension(R.dimen.btnShiftFromCenter)).roundToInt()
        // slide moves the edit text down, and slideLarge (1.2 times slide, rounded) moves the
        // close button further; slide 20 gives slideLarge 24.
        val slideLarge = (slide * 1.2f).roundToInt()

        // close button
        iconClose?.run {
            // The close button is centred at (rx, ry + slideLarge) at its resource size, then
            // scaled by ratio about its pivot.
            val startX = rx - (getDimension(R.dimen.closeBtnWidth).roundToInt() / 2)
            val startY = ry.roundToInt() - (getDimension(R.dimen.closeBtnHeight).roundToInt() / 2) + slideLarge
            val endX = rx + (getDimension(R.dimen.closeBtnWidth).roundToInt() / 2)
            val endY = ry.roundToInt() + (getDimension(R.dimen.closeBtnHeight).roundToInt() / 2) + slideLarge
            this.layout(startX, startY, endX, endY)
            this.scaleX = ratio
            this.scaleY = ratio
        }

        // The edit text is centred 0.18 H below the top edge and then moved down by slide, so it
        // sits above the close button.
        val ry2 = getDimension(R.dimen.setsquareMargin) + (height - getDimension(R.dimen.setsquareMargin) * 2) * 0.18f


        editText?.run {
            val lx = rx - getDimension(R.dimen.editTextWidth) / 2f
            val ly = ry2 - getDimension(R.dimen.editTextHeight) / 2f

            val rx1 = rx + getDimension(R.dimen.editTextWidth) / 2f
            val ry1 = ry2 + getDimension(R.dimen.editTextHeight) / 2f

            this.layout(
                lx.roundToInt(),
                ly.roundToInt() + slide,
                rx1.roundToInt(),
                ry1.roundToInt() + slide
            )

            this.scaleX = ratio
            this.scaleY = ratio
        }

        leftScaleIcon?.run {
            // The left icon sits outside the top-left corner, with its right edge scaleIconSpace
            // left of x = margin, vertically centred on the top edge. The scale icons are not
            // scaled by ratio.
            val lx = (getDimension(R.dimen.setsquareMargin) - getDimension(R.dimen.scaleIconWidth) - getDimension(R.dimen.scaleIconSpace))
                    .roundToInt()
            val ly = getDimension(R.dimen.setsquareMargin) - getDimension(R.dimen.scaleIconHeight) / 2f

            val rx = (getDimension(R.dimen.setsquareMargin) - getDimension(R.dimen.scaleIconSpace))
                    .roundToInt()
            val ry = getDimension(R.dimen.setsquareMargin) + getDimension(R.dimen.scaleIconHeight) / 2f

            this.layout(
                lx,
                ly.roundToInt(),
                rx,
                ry.roundToInt()
            )
        }

        bottomScaleIcon?.run {
            // The bottom icon is centred under the apex, with its top edge scaleIconSpace below
            // height − margin.
            val lx = (this@SetsquareView.width / 2).toFloat() - (getDimension(R.dimen.scaleIconWidth) / 2f)
            val ly = this@SetsquareView.height.toFloat() - getDimension(R.dimen.setsquareMargin) +
                    getDimension(R.dimen.scaleIconSpace)

            val rx = (this@SetsquareView.width / 2).toFloat() + (getDimension(R.dimen.scaleIconWidth) / 2f)
            val ry = this@SetsquareView.height.toFloat() - getDimension(R.dimen.setsquareMargin) +
                    getDimension(R.dimen.scaleIconHeight) +
                    getDimension(R.dimen.scaleIconSpace)

            this.layout(
                lx.roundToInt(),
                ly.roundToInt(),
                rx.roundToInt(),
                ry.roundToInt()
            )
        }

        rightScaleIcon?.run {
            // Mirrors the left icon: its left edge is scaleIconSpace right of x = width − margin,
            // and it is centred on the top edge.
            val lx = this@SetsquareView.width.toFloat() - getDimension(R.dimen.setsquareMargin) +
                    getDimension(R.dimen.scaleIconSpace)
            val ly = getDimension(R.dimen.setsquareMargin) - getDimension(R.dimen.scaleIconHeight) / 2f

            val rx = this@SetsquareView.width.toFloat() - getDimension(R.dimen.setsquareMargin) +
                    getDimension(R.dimen.scaleIconWidth) +
                    getDimension(R.dimen.scaleIconSpace)
            val ry = getDimension(R.dimen.setsquareMargin) + getDimension(R.dimen.scaleIconHeight) / 2f

            this.layout(
                lx.roundToInt(),
                ly.roundToInt(),
                rx.roundToInt(),
                ry.roundToInt()
            )
        }
    }

    override fun updateLayout() {
        run {
            // The rotate icon shares a centre column with the right scale icon, at width − margin
            // + space + scaleIconWidth/2. The two rotateBtnHeight/2 terms in ry cancel, so its top
            // edge is at margin + minTouchableSize/2 + setsquareRotateBtnTopMargin.
            val rx = width.toFloat() - getDimension(R.dimen.setsquareMargin) + getDimension(R.dimen.scaleIconSpace) +
                    getDimension(R.dimen.scaleIconWidth) / 2 - getDimension(R.dimen.rotateBtnWidth) / 2f
            val rx1 = rx + getDimension(R.dimen.rotateBtnWidth)
            val ry = getDimension(R.dimen.minTouchableSize) / 2f + getDimension(R.dimen.setsquareMargin) +
                    getDimension(R.dimen.rotateBtnHeight) / 2 + getDimension(R.dimen.setsquareRotateBtnTopMargin) -
                    getDimension(R.dimen.rotateBtnHeight) / 2
            val ry1 = ry + getDimension(R.dimen.rotateBtnHeight)

            iconRotate?.layout(
                rx.roundToInt(),
                ry.roundToInt(),
                rx1.roundToInt(),
                ry1.roundToInt()
            )
        }
    }

    // 绘制角度刻
    fun drawDegreeTick(canvas: Canvas, i: Int, length: Float) {
        // Multiples of 10 get a long line from radius length out to the edge. For example, i = 90
        // runs from 0.64 H to H, straight down to the apex.
        if (i % 10 == 0) { // 绘制长线，可以延长的长线
            val cosx = cos(Math.toRadians(i.toDouble()))
            val sinx = sin(Math.toRadians(i.toDouble()))
            val lx = cosx * length
            val ly = sinx * length

            // A point r·(cos i, sin i) lies on x + y = H when r = H/(cos + sin), for 0 to 90
            // degrees, and on y − x = H when r = H/(sin − cos) above 90. These lines are the
            // triangle's sides when its half-width equals H. For example, i = 45 gives r ≈ 0.707 H
            // and the point (0.5 H, 0.5 H).
            val rx = when (i) {
                in 0..90 -> (height - getDimension(R.dimen.setsquareMargin) * 2) / (cosx + sinx)
                else -> (height - getDimension(R.dimen.setsquareMargin) * 2) / (sinx - cosx)
            }

            val ry = rx
            val lx1 = cosx * ry
            val ly1 = sinx * ry

            canvas.drawLine(
                lx.toFloat(),
                ly.toFloat(),
                lx1.toFloat(),
                ly1.toFloat(),
                measureDeviceViewPaint
            )
        } else { // 绘制短线
            val sinx = sin(Math.toRadians(i.toDouble()))
            val cosx = cos(Math.toRadians(i.toDouble()))

            val rx = when (i) {
                in 0..90 -> (height - getDimension(R.dimen.setsquareMargin) * 2) / (cosx + sinx)
                else -> (height - getDimension(R.dimen.setsquareMargin) * 2) / (sinx - cosx)
            }
            val ry = rx
            val lx = cosx * ry
            val ly = sinx * ry

            // The shorter numerator puts the inner end on the parallel line x + y = H − d (or y −
            // x = H − d), where d = setsquareRelativeDis·ratio. Every short tick therefore ends on
            // one line parallel to its edge.
            val rx1 = when (i) {
                in 0..90 -> (height - getDimension(R.dimen.setsquareMargin) * 2
                        - getDimension(R.dimen.setsquareRelativeDis) * ratio) / (cosx + sinx)
                else -> (height - getDimension(R.dimen.setsquareMargin) * 2
                        - getDimension(R.dimen.setsquareRelativeDis) * ratio) / (sinx - cosx)
            }
            val ry1 = rx1
            val lx1 = cosx * ry1
            val ly1 = sinx * ry1

            canvas.drawLine(
                lx1.toFloat(),
                ly1.toFloat(),
                lx.toFloat(),
                ly.toFloat(),
                measureDeviceViewPaint
            )
        }
    }

    // 绘制角度刻度及数字
    fun drawScaleTick(canvas: Canvas, i: Int, lengthBold: Float, lengthRegular: Float) {
        // gap is the ring between the two radii, 0.16 H. Multiples of 5 get a tick 0.4 gap long
        // and the others 0.3 gap, each starting at lengthRegular. With H = 500, gap is 80, so a
        // 25-degree tick runs from radius 240 to 272.
        val gap = lengthBold - lengthRegular
        val length: Float =
            if (i % 5 == 0) {
                gap * 0.4f
            } else {
                gap * 0.3f
            }
        val sinx = sin(Math.toRadians(i.toDouble()))
        val cosx = cos(Math.toRadians(i.toDouble()))
        val lx = (lengthRegular * cosx).toFloat()
        val ly = (lengthRegular * sinx).toFloat()
        val rx = ((lengthRegular + length) * cosx).toFloat()
        val ry = ((lengthRegular + length) * sinx).toFloat()
        val halfUnit = unitPixels / 2f

        // At 45, 60, 120 and 135 degrees, a guide ray runs from where it crosses y = halfUnit out
        // to x = ±pointX, just inside the side rulers. For 120 and 135, pointX and tan are both
        // negative, so pointY stays positive. The ray is skipped when it would end above halfUnit.
        when(i) {
            45, 60 -> {
                val pointX = halfInternalWidth - getDimension(R.dimen.scaleTextSize) * ratio / 2 - sLength
                val pointY = tan(Math.toRadians(i.toDouble())).toFloat() * pointX
                if (pointY > halfUnit) {
                    canvas.drawLine(
                        halfUnit / tan(Math.toRadians(i.toDouble())).toFloat(),
                        halfUnit,
                        pointX,
                        pointY,
                        measureDeviceViewPaint
                    )
                }
            }
            // At 90 degrees the guide is vertical, from halfUnit down to 0.42 H.
            90 -> {
                canvas.drawLine(
                    0f,
                    halfUnit,
                    0f,
                    heightFraction(0.42f), // 三角板高比例：0.42
                    measureDeviceViewPaint
                )
            }
            120, 135 -> {
                val pointX = -halfInternalWidth + getDimension(R.dimen.scaleTextSize) * ratio / 2 + sLength
                val pointY = tan(Math.toRadians(i.toDouble())).toFloat() * pointX
                if (pointY > halfUnit) {
                    canvas.drawLine(
                        halfUnit / tan(Math.toRadians(i.toDouble())).toFloat(),
                        halfUnit,
                        pointX,
                        pointY,
                        measureDeviceViewPaint
                    )
                }
            }
            else -> {}
        }

        canvas.drawLine(
            lx,
            ly,
            rx,
            ry,
            measureDeviceViewPaint
        )

        // The label origin is one gap beyond the tick's outer end. Rotating by i − 90 turns the
        // local +y axis outward along the ray, so negative y places text back toward the centre,
        // tangent to the arc.
        val xx = cosx.toFloat() * gap + rx
        val yy = sinx.toFloat() * gap + ry
        canvas.save()
        canvas.translate(xx, yy)
        canvas.rotate(i - 90f)

        // Each multiple of 10 shows two values: 180 − i on the outer row at −0.45 gap, and i on
        // the inner row one text height further in. For example, i = 30 shows 150 outside and 30
        // inside.
        if (i % 10 == 0) {
            val text: String = (180 - i).toString()

            // The text size is scaleTextSize·ratio unless two lines would not fit in 0.6 gap, in
            // which case it drops to 0.25 gap.
            var textHeight = getDimension(R.dimen.scaleTextSize) * ratio
            if (gap * 0.6f < textHeight * 2) {
                textHeight = gap * 0.25f
            }

            measureDeviceViewTextPaint.textSize = textHeight
            canvas.drawText(
                text,
                -measureDeviceViewTextPaint.measureText(text) / 2,
                -gap * 0.45f,
                measureDeviceViewTextPaint
            )

            val textR = i.toString()

            canvas.drawText(
                textR,
                -measureDeviceViewTextPaint.measureText(textR) / 2,
                -gap * 0.55f - textHeight,
                measureDeviceViewTextPaint
            )
        }

        // Pairs with the save above, so the next tick starts in the protractor frame again.
        canvas.restore()
    }

    // 侧面竖线尺
    fun drawSideScale(canvas: Canvas, isLeft: Boolean) {
        val xAxis = width / 2f
        val yAxis = getDimension(R.dimen.setsquareMargin)

        // Each ruler starts on the top edge at ±halfInternalWidth (0.25 H) from the centre. After
        // rotate(90), local x runs down the screen and local +y points to screen left, so negating
        // tickLength on the left makes both rulers' ticks point toward the centre line.
        val shiftX = if (isLeft) {
            xAxis - halfInternalWidth
        } else {
            xAxis + halfInternalWidth
        }

        canvas.save()
        canvas.translate(
            shiftX,
            yAxis
        )
        canvas.rotate(90f)

        var i = 0

        // Steps of unitPixels/scaleNum continue until x passes 0.38 H. scaleNum / 2 is used as a
        // modulus, so scaleNum must be at least 2.
        while (true) {
            val x = unitPixels * i.toFloat() / scaleNum

            if (x > heightFraction(0.38f)) { // 三角板侧面竖线尺高比例：0.38
                break
            }

            var tickLength: Float = getTickLength(i, scaleNum / 2)

            if (isLeft) {
                tickLength = -tickLength
            }

            // Nothing is drawn before the first half unit. With scaleNum 10, positions 0 to 4 are
            // skipped and i = 5 gets a long tick.
            if (i >= scaleNum / 2) {
                canvas.drawLine(
                    x,
                    0f,
                    x,
                    tickLength,
                    measureDeviceViewPaint
                )
            }

            run {
                // Re-read unsigned, because the branches below choose the side explicitly.
                tickLength = this@SetsquareView.getTickLength(i, scaleNum / 2)

                // From the first whole unit onward, every half unit gets a longer line, starting
                // just past the label slot (tick plus measured text width) and running to 0.2 H.
                // The label appears only at whole units. With scaleNum 10, i = 5 gets neither, i =
                // 10 gets the line and "1", and i = 15 gets only the line.
                if (i != 0 && i % (scaleNum / 2) == 0) {
                    val text = (i / scaleNum).toString()
                    measureDeviceViewTextPaint.textSize = getDimension(R.dimen.scaleTextSize) * ratio
                    val textSize = measureDeviceViewTextPaint.measureText(text)
                    val lx = if (isLeft) {
                        -tickLength - textSize
                    } else {
                        tickLength + textSize
                    }

                    val rx = heightFraction(0.2f)
                    val ry =
                        if (isLeft) {
                            -rx
                        } else {
                            rx
                        }

                    if (i / scaleNum != 0) {
                        canvas.drawLine(
                            x,
                            lx,
                            x,
                            ry,
                            measureDeviceViewPaint
                        )
                    }

                    if (i % scaleNum == 0) {
                        // The label is offset along the ruler by 0.625 of its measured width and
                        // rotated back by −90, so it reads upright on screen.
                        val tx = x + textSize / 2 * 1.25f
                        val ty = if (isLeft) {
                            -tickLength
                        } else {
                            tickLength + textSize
                        }

                        canvas.save()
                        canvas.translate(
                            tx,
                            ty
                        )
                        canvas.rotate(-90f)
                        canvas.drawText(
                            text,
                            0f,
                            0f,
                            measureDeviceViewTextPaint
                        )
                        canvas.restore()
                    }
                }
            }

            i++
        }

        // Undoes the translation and rotation, so the second call starts from the unrotated
        // canvas.
        canvas.restore()
    }

    // 上部水平线性尺，scaleDivide 为每个单位的刻度数
    fun drawLinearScale(canvas: Canvas, width: Int, scaleDivide: Int) {
        // Ticks are drawn in pairs at +x and −x, downward from y = 0, until x passes width / 2
        // (integer division). With scaleDivide 10, ln = 10 gives a long sLength tick at unitPixels
        // and ln = 5 gives a midScaleHeight tick at unitPixels/2. At ln = 0, both ticks and both
        // "0" labels fall on the centre line.
        var ln = 0
        while (true) {
            val x = unitPixels * ln.toFloat() / scaleDivide
            if (x > width / 2) {
                break
            }
            val distance: Int = ln % scaleDivide

            val nxtHeight: Float =
                if (ln % scaleDivide == 0) {
                    sLength
                } else if (ln % (scaleDivide / 2) == 0) {
                    getDimension(R.dimen.midScaleHeight) * ratio
                } else {
                    getDimension(R.dimen.smallScaleHeight) * ratio
                }
            canvas.drawLine(
                x,
                0f,
                x,
                nxtHeight,
                measureDeviceViewPaint
            )
            canvas.drawLine(
                -x,
                0f,
                -x,
                nxtHeight,
                measureDeviceViewPaint
            )

            // Whole-unit labels are centred under their ticks, one text size below the tick end.
            // textSize here is half the measured text width.
            if (distance == 0) {
                val text = (ln / scaleDivide).toString()
                measureDeviceViewTextPaint.textSize = getDimension(R.dimen.scaleTextSize) * ratio
                val textSize = measureDeviceViewTextPaint.measureText(text) / 2
                canvas.drawText(
                    text,
                    x - textSize,
                    nxtHeight + getDimension(R.dimen.scaleTextSize) * ratio,
                    measureDeviceViewTextPaint
                )
                canvas.drawText(
                    text,
                    -x - textSize,
                    nxtHeight + getDimension(R.dimen.scaleTextSize) * ratio,
                    measureDeviceViewTextPaint
                )
            }

            ln++
        }
    }

    /**
     * Long sLength ticks at multiples of divide and small ticks otherwise. divide must not be
     * zero.
     */
    fun getTickLength(i: Int, divide: Int): Float = if (i % divide == 0) {
        sLength
    } else {
        getDimension(R.dimen.smallScaleHeight) * ratio
    }

    private val halfInternalWidth: Float
        get() = heightFraction(0.25f)

    /**
     * Multiplies the inner height H = height − 2·margin by the fraction. With H = 500,
     * halfInternalWidth is 125 and sLength is 17.5.
     */
    fun heightFraction(fraction: Float): Float =
        (height - getDimension(R.dimen.setsquareMargin) * 2) * fraction

    // Length of the large scale ticks
    private val sLength: Float
        get() = heightFraction(0.035f)

    /**
     * Null until initRegions runs. onLayout, invalidate2 and the angle setter skip it while it is
     * null.
     */
    internal var editText: MathToolEditText? = null
    /**
     * Null until initListeners creates the icons. onLayout skips any that are still null.
     */
    var leftScaleIcon: ImageView? = null
    var bottomScaleIcon: ImageView? = null
    var rightScaleIcon: ImageView? = null

    companion object
}
