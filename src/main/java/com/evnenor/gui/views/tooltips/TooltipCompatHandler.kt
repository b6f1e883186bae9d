/*
 * Shows a tooltip popup for one anchor view, either on a long click or after the pointer rests
 * over the anchor while hovering. Two companion fields are shared by all handlers: pendingHandler
 * is the one waiting to show, and activeHandler is the one whose popup is visible, so only one of
 * each exists at a time. A hover move beyond the slop schedules show after the long-press timeout.
 * show hides any other active tooltip, listens for the anchor's detach and schedules its own hide.
 * hide clears both roles and removes the pending hide.
 */
package com.evnenor.gui.views.tooltips

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.View.OnAttachStateChangeListener
import android.view.View.OnHoverListener
import android.view.View.OnLongClickListener
import android.view.ViewConfiguration
import android.view.accessibility.AccessibilityManager

import com.evnenor.utility.ThreadUtility

import io.sentry.android.core.SentryLogcatAdapter

import java.util.Objects

class TooltipCompatHandler(
    private val anchor: View,
    private val tooltipText: CharSequence, private var hoverListener: OnHoverListener?,
) : OnLongClickListener, OnHoverListener, OnAttachStateChangeListener {
    /**
     * Distance the pointer may move while hovering before it counts as a new location.
     */
    private val slop: Int = ViewConfiguration.get(anchor.context).scaledTouchSlop
    /**
     * Both runnables are kept as fields so that removeCallbacks can cancel the exact instance that
     * was posted.
     */
    private val longPressRunnable: Runnable = Runnable { show(false) }
    private val hideRunnable: Runnable = Runnable { hide() }

    /**
     * Holds the last pointer position in anchor coordinates, which is also where the popup is
     * placed.
     */
    private var lastX = 0
    private var lastY = 0
    private var popup: TooltipPopup? = null
    private var shownFromTouch = false
    /**
     * After a hide or hover exit, this makes the next hover move count as a new location, however
     * small it is.
     */
    private var dismissed = false

    companion object {
        private var pendingHandler: TooltipCompatHandler? = null
        private var activeHandler: TooltipCompatHandler? = null
        /**
         * Cancels the previous handler's scheduled show before scheduling the new one; passing
         * null only cancels.
         */
        private fun replacePendingHandler(newHandler: TooltipCompatHandler?) {
            pendingHandler?.let {
                it.cancelLongPress()
            }
            pendingHandler = newHandler
            pendingHandler?.let { it.scheduleLongPress() }
        }
    }

    override fun onLongClick(v: View): Boolean {
        // A long click carries no pointer position, so the tooltip is anchored at the view's
        // centre.
        lastX = v.width / 2
        lastY = v.height / 2
        show(true)
        return true
    }

    private fun scheduleLongPress() {
        anchor.postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout().toLong())
    }

    private fun cancelLongPress() {
        anchor.removeCallbacks(longPressRunnable)
    }

    private fun show(fromTouch: Boolean) {
        // A detached anchor has no window for the popup, so nothing is shown.
        if (!anchor.isAttachedToWindow) {
            return
        }
        replacePendingHandler(null)
        activeHandler?.hide()
        activeHandler = this
        shownFromTouch = fromTouch
        popup = TooltipPopup(Objects.requireNonNull(anchor.context)).also {
            it.show(anchor, lastX, lastY, fromTouch, tooltipText)
        }
        anchor.addOnAttachStateChangeListener(this)
        // Touch-shown tooltips hide after a fixed time; hover-shown ones stay shorter in low profile mode.
        var delay: Long
        if (fromTouch) {
            delay = 2500L
        } else {
            delay = ViewConfiguration.getLongPressTimeout().toLong()
            // The hover path already waited one long-press timeout before showing, so that wait is
            // subtracted. With a 500 ms timeout, the delay is 2500 ms in low profile mode and
            // 14500 ms otherwise.
            delay = if ((anchor.windowSystemUiVisibility
                        and View.SYSTEM_UI_FLAG_LOW_PROFILE) == View.SYSTEM_UI_FLAG_LOW_PROFILE
            ) 3000L - delay else 15000L - delay
        }
        anchor.removeCallbacks(hideRunnable)
        anchor.postDelayed(hideRunnable, delay)
    }

    fun hide() {
        // Only the handler whose popup is showing tears it down; a handler that is not active just
        // cancels its pending and hide callbacks.
        if (activeHandler === this) {
            activeHandler = null
            if (popup != null) {
                popup!!.hide()
                popup = null
                dismissed = true
                anchor.removeOnAttachStateChangeListener(this)
            } else {
                SentryLogcatAdapter.e("TooltipCompatHandler", "activeHandler.popup == null")
            }
        }
        if (pendingHandler === this) {
            replacePendingHandler(null)
        }
        anchor.removeCallbacks(hideRunnable)
    }

    private fun hasMovedBeyondSlop(event: MotionEvent): Boolean {
        val newX = event.x.toInt()
        val newY = event.y.toInt()
        // With a slop of 8 and a last position of (10,10), a move to (15,17) is ignored, while a
        // move to (20,10) records the new position.
        if (dismissed || Math.abs(newX - lastX) > slop || Math.abs(newY - lastY) > slop) {
            // User moved to a new location.
            lastX = newX
            lastY = newY
            dismissed = false
            return true
        }
        return false
    }

    override fun onHover(v: View, event: MotionEvent): Boolean {
        // While a touch-shown popup is visible, hover events skip the tooltip logic and are not
        // passed to hoverListener.
        if (popup != null && shownFromTouch) {
            return false
        }
        val manager =
            anchor.context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // With touch exploration on, hover events come from the user exploring by touch, so they
        // neither show tooltips nor reach hoverListener.
        if (manager.isEnabled && manager.isTouchExplorationEnabled) {
            return false
        }
        when (event.action) {
            MotionEvent.ACTION_HOVER_MOVE -> {
                // A show is scheduled only for an enabled anchor that has no popup yet.
                if (anchor.isEnabled && popup == null && hasMovedBeyondSlop(event)) {
                    replacePendingHandler(this)
                }
            }

            MotionEvent.ACTION_HOVER_EXIT -> {
                dismissed = true
                hide()
            }
        }
        // The wrapped listener still receives these events, and returning false leaves the hover
        // event unconsumed.
        hoverListener?.onHover(v, event)
        return false
    }

    override fun onViewAttachedToWindow(v: View) {
        // No op.
    }

    override fun onViewDetachedFromWindow(v: View) {
        // The block hides the tooltip only if the anchor is still detached when it runs.
        ThreadUtility.runOnMainThread {
            if (!anchor.isAttachedToWindow) {
                hide()
            }
        }
    }
}
