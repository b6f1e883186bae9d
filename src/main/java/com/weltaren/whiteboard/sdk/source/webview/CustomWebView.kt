/*
 * Extends WebView with scroll tracking, a touch lock and three listener hooks. Each scroll change
 * of at least 3 px from the last recorded position marks the view as scrolling and restarts a 100
 * ms timer, and the scroll-finished listener is called when that timer expires. The size listener
 * fires whenever the view is attached with a nonzero size, from either attach or resize, so it can
 * run more than once. setDisableTouches makes touch handling return false and dismisses the
 * keyboard and focus.
 */
package com.weltaren.whiteboard.sdk.source.webview

import android.content.Context
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import kotlin.math.abs

class CustomWebView(
    context: Context
) : WebView(context) {

    /**
     * Updated only when a move of 3 px or more is accepted, so small steps add up: starting from
     * 100, a change to 102 is ignored, and a later change to 104 counts (diff 4).
     */
    private var lastScrollY = 0
    private var scrolling = false

    private var scrollFinishedListener: OnScrollFinishedListener? = null

    private var attachedToWindowListener: OnAttachedToWindowWithSizeListener? = null

    private val scrollFinishedRunnable = Runnable { scrollFinishedListener?.onScrollFinished() }

    private var visibilityListener: OnChangedVisibilityListener? = null

    fun isScrolling(): Boolean = scrolling

    private var touchesDisabled: Boolean = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (width > 0 && height > 0 && windowId != null) {
            attachedToWindowListener?.onAttachedToWindowWithSize()
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        val diff = abs(t - lastScrollY)
        if (diff < 3) {
            // Scrolling goes back to false only on such a small change; the finish runnable leaves
            // the flag as it is.
            scrolling = false
            return
        }
        scrolling = true
        // With no handler, as when the view is detached, no finish callback is posted.
        handler?.let {
            it.removeCallbacks(scrollFinishedRunnable)
            it.postDelayed(scrollFinishedRunnable, 100)
        }
        lastScrollY = t
    }

    override fun onSizeChanged(w: Int, h: Int, ow: Int, oh: Int) {
        super.onSizeChanged(w, h, ow, oh)
        if (w > 0 && h > 0 && windowId != null) {
            attachedToWindowListener?.onAttachedToWindowWithSize()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (touchesDisabled) return false
        // Проверка события на multi touch
        if (event.pointerCount > 2) {
            // Gestures with three or more pointers are consumed here and never reach WebView.
            return true
        }
        return super.onTouchEvent(event)
    }

    fun setDisableTouches(disableTouches: Boolean) {
        touchesDisabled = disableTouches
        if (disableTouches) {
            // Скрываем клавиатуру, если сейчас она там
            val imm: InputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(windowToken, 0)
            clearFocus()
        }
    }

    fun setOnAttachedToWindowWithSizeListener(onAttachedToWindowWithSizeListener: OnAttachedToWindowWithSizeListener) {
        attachedToWindowListener = onAttachedToWindowWithSizeListener
    }

    fun setOnChangedVisibilityListener(onChangedVisibilityListener: OnChangedVisibilityListener) {
        visibilityListener = onChangedVisibilityListener
    }

    fun setOnScrollFinishedListener(onScrollFinishedListener: OnScrollFinishedListener) {
        scrollFinishedListener = onScrollFinishedListener
    }

    override fun setVisibility(visibility: Int) {
        // Read before super, which updates visibility; the listener fires only on a real change.
        val changed = this.visibility != visibility
        super.setVisibility(visibility)
        if (changed) {
            visibilityListener?.onVisibilityChanged()
        }
    }

    interface OnScrollFinishedListener {
        fun onScrollFinished()
    }

    interface OnAttachedToWindowWithSizeListener {
        fun onAttachedToWindowWithSize()
    }

    interface OnChangedVisibilityListener {
        fun onVisibilityChanged()
    }

    companion object
}
