/*
 * Marks every pointer that is down with a circle over each started activity's window, without
 * changing how the activity receives touches. Starting an activity wraps its window callback in a
 * forwarder, which gives each touch event to a drawable in the decor view's overlay before passing
 * the event on. The drawable keeps the positions of the pointers still down and redraws when they
 * change. Only onActivityStarted does any work; the other lifecycle callbacks are empty.
 */
package com.weltaren.animationscreen.touchvisualizer

import android.app.Activity
import android.app.Application
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.Window

/**
 * Shows where the screen is touched: every started activity gets a circle drawn over its window at
 * each pointer that is down. The touch events reach the activity unchanged.
 */
class TouchVisualizerActivityCallbacks : Application.ActivityLifecycleCallbacks {

    override fun onActivityStarted(activity: Activity) {
        val window = activity.window
        // A restarted activity keeps the forwarder it already has.
        if (window.callback !is TouchForwarder) {
            // The new forwarder wraps the callback the window already had, and `by callback`
            // passes every other Window.Callback method through to it.
            window.callback = TouchForwarder(window.callback, TouchPoints(window.decorView))
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    private class TouchForwarder(private val callback: Window.Callback, private val points: TouchPoints) :
        Window.Callback by callback {
        override fun dispatchTouchEvent(event: MotionEvent): Boolean {
            points.update(event)
            // The event reaches the wrapped callback unchanged, and its result is returned, so
            // touch handling stays as it was.
            return callback.dispatchTouchEvent(event)
        }
    }

    /**
     * Drawn in the decor view's overlay, above all of the window's views.
     */
    private class TouchPoints(private val decorView: View) : Drawable() {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(96, 128, 128, 128) }
        /**
         * The radius is 24 dp in pixels; at a density of 2.0 it is 48 px.
         */
        private val radius = 24f * decorView.resources.displayMetrics.density
        private var points = FloatArray(0)

        init {
            // Adding the drawable to the overlay makes the decor view draw it above its own
            // content.
            decorView.overlay.add(this)
        }

        fun update(event: MotionEvent) {
            val action = event.actionMasked
            // The pointer that goes up or is cancelled is no longer shown.
            val lifted = when (action) {
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> -2
                MotionEvent.ACTION_POINTER_UP -> event.actionIndex
                else -> -1
            }
            // Counts the pointers still down. With 3 pointers and ACTION_POINTER_UP at index 1,
            // down is 3 - 1 = 2 and next holds 4 floats; on ACTION_UP or ACTION_CANCEL it is 0 and
            // the loop skips every pointer.
            val down = if (lifted == -2) 0 else event.pointerCount - (if (lifted >= 0) 1 else 0)
            val next = FloatArray(down * 2)
            var n = 0
            for (i in 0 until event.pointerCount) {
                if (lifted == -2 || i == lifted) continue
                next[n++] = event.getX(i)
                next[n++] = event.getY(i)
            }
            points = next
            // The overlay needs bounds on the drawable, and they are reset to the decor size on
            // every event, so a resized window is still covered.
            setBounds(0, 0, decorView.width, decorView.height)
            invalidateSelf()
        }

        override fun draw(canvas: Canvas) {
            // points holds x,y pairs, so stepping by 2 draws one circle per pointer.
            for (i in points.indices step 2) {
                canvas.drawCircle(points[i], points[i + 1], radius, paint)
            }
        }

        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
        }

        /**
         * Reported as translucent because the circles are drawn at alpha 96 of 255 and leave the
         * rest of the window showing through.
         */
        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
}
