/*
 * Draws a camera-frame overlay above other content: a gray border around a rectangle and a
 * translucent black dim over everything outside it, while passing every touch through.
 * updateCamera picks the new rectangle from the guide data, then either animates the drawn
 * rectangle from the previous target or jumps to it, and notifies the listener in both cases.
 * startRect is the rectangle actually drawn and is changed in place by the animators and by
 * onDraw's clamping. targetRect remembers the last destination and becomes the start of the next
 * update.
 */
package com.evnenor.tools.zoomtool.views

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.evnenor.foldabletoolbars.OnAnimatorFinishedListener
import com.evnenor.tools.zoomtool.model.UpdateCameraData

class CameraZoomView : View {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Runs before the property initializers declared below, so initPaints may only assign the
     * lateinit paints; clipRect and the rect fields are not initialized yet at this point.
     */
    init {
        initPaints()
    }

    private lateinit var dimPaint: Paint
    private lateinit var borderPaint: Paint

    private val clipRect = RectF()

    private var targetRect : RectF? = null
    private var startRect : RectF? = null

    private fun initPaints(){
        // Makes sure onDraw is called for this view.
        setWillNotDraw(false)

        borderPaint = Paint().apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            strokeWidth = 2f
            color = Color.GRAY
        }

        dimPaint = Paint().apply {
            isAntiAlias = true
            isDither = true
            color = Color.BLACK
            // Alpha 40 out of 255 gives a light shade over the area outside the frame.
            alpha = 40
        }
    }

    /**
     * Returning false leaves every touch to the views beneath the overlay.
     */
    override fun onTouchEvent(event: MotionEvent?) = false

    /**
     * Each edge gets its own animator that writes into startRect, not into start, so updateCamera
     * passes the same object as both. All four animators take the set's duration and start
     * together. Completion is reported once, from the bottom-edge animator, with a fresh empty
     * AnimatorSet as the argument.
     */
    private fun animateRect(animatorSet: AnimatorSet, target: RectF, start: RectF, cb:OnAnimatorFinishedListener?){
        val a1 = ValueAnimator.ofFloat(start.left, target.left).apply {
            addUpdateListener {
                startRect?.left = it.animatedValue as Float
                invalidate()
            }
        }

        val a2 = ValueAnimator.ofFloat(start.top, target.top).apply {
            addUpdateListener {
                startRect?.top = it.animatedValue as Float
                invalidate()
            }
        }

        val a3 = ValueAnimator.ofFloat(start.right, target.right).apply {
            addUpdateListener {
                startRect?.right = it.animatedValue as Float
                invalidate()
            }
        }

        val a4 = ValueAnimator.ofFloat(start.bottom, target.bottom).apply {
            addUpdateListener {
                startRect?.bottom = it.animatedValue as Float
                invalidate()
            }
            addListener(object : OnAnimatorFinishedListener(){
                override fun onAnimationEnd(animation: Animator) {
                    cb?.onAnimationEnd(AnimatorSet())
                }
            })
        }

        animatorSet.playTogether(a1, a2, a3, a4)
    }

    fun updateCamera(updateCameraData: UpdateCameraData, listener: OnAnimatorFinishedListener){
        // The copy keeps the animators, which change startRect, from changing targetRect. On the
        // first update, with no previous target, the start is the full view bounds.
        val start = targetRect?.let{ RectF (it) } ?: RectF(0f, 0f, width.toFloat(), height.toFloat())
        // save last finished animation
        startRect = start

        val target = updateCameraData.detachedToGuides
        val startPosition = updateCameraData.attachToGuides

        // detachedToGuides takes precedence over attachToGuides; when both are null, targetRect
        // keeps its previous value.
        if(target != null){
            targetRect = target.rect.toRectF()
        } else if (startPosition != null){
            targetRect = startPosition.rect.toRectF()
        }

        val endRect = targetRect

        // RectF equality compares coordinates, so an unchanged rectangle skips the animation and
        // takes the immediate branch.
        if(updateCameraData.isManualAttachOrDetach && start != endRect){
            val animatorSet = AnimatorSet()
            animatorSet.duration = 200L

            if(startPosition != null && target == null){
                animateRect(animatorSet, startPosition.rect.toRectF(), start, listener)
            } else {
                // Reached when target is set or startPosition is null, so endRect differing from
                // start means target set targetRect.
                animateRect(animatorSet, target!!.rect.toRectF(), start, listener)
            }

            animatorSet.start()
        } else {
            // Jumps straight to the end rectangle, drawing a copy so onDraw's clamping leaves
            // targetRect as it is. It still notifies the listener, so callers continue the same
            // way as after an animation.
            this.startRect = RectF(endRect)
            this.invalidate()
            listener.onAnimationEnd(AnimatorSet())
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        startRect?.let {rcA ->

            val width = width.toFloat()
            val height = height.toFloat()

            // Clamps each edge into the view, 0..width horizontally and 0..height vertically, and
            // writes the result back into startRect itself.
            rcA.left = if(rcA.left > 0) rcA.left else 0f
            rcA.left = if(rcA.left > width) width else rcA.left

            rcA.top = if(rcA.top > 0) rcA.top else 0f
            rcA.top = if(rcA.top > height) height else rcA.top

            rcA.right = if(rcA.right > 0) rcA.right else 0f
            rcA.right = if(rcA.right > width) width else rcA.right

            rcA.bottom = if(rcA.bottom > 0) rcA.bottom else 0f
            rcA.bottom = if(rcA.bottom > height) height else rcA.bottom

            canvas.drawRect(rcA, borderPaint)

            val rect = startRect
            val viewWidth = getWidth().toFloat()
            val viewHeight = getHeight().toFloat()

            // Dims four bands around the frame without overlap: full-height strips to its left and
            // right, and top and bottom bands limited to its width. For a 1000x800 view and frame
            // (100, 50, 900, 700), the bands are x 0..100, x 900..1000, and y 0..50 and y 700..800
            // over x 100..900. A band with no area, such as the left strip when the frame starts
            // at 0, is skipped.
            if(rect != null){
                clipRect.left = 0f; clipRect.top = 0f; clipRect.right = rect.left; clipRect.bottom = viewHeight
                if(clipRect.width() > 0 && clipRect.height() > 0) canvas.drawRect(clipRect, dimPaint)
                clipRect.left = rect.right; clipRect.top = 0f; clipRect.right = viewWidth; clipRect.bottom = viewHeight
                if(clipRect.width() > 0 && clipRect.height() > 0) canvas.drawRect(clipRect, dimPaint)
                clipRect.left = rect.left; clipRect.top = 0f; clipRect.right = rect.right; clipRect.bottom = rect.top
                if(clipRect.width() > 0 && clipRect.height() > 0) canvas.drawRect(clipRect, dimPaint)
                clipRect.left = rect.left; clipRect.top = rect.bottom; clipRect.right = rect.right; clipRect.bottom = viewHeight
                if(clipRect.width() > 0 && clipRect.height() > 0) canvas.drawRect(clipRect, dimPaint)
            }
        }
    }
}
