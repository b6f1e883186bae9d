/*
 * A view group that takes raw input for a tool and hands it to its touchListener. Key and generic
 * motion events pass straight through. Touches become down, move, up and cancel calls, and taps
 * and long presses come from an EEGestureDetector. With no listener set, touches are refused.
 */
package com.evnenor.tools

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewGroup

import com.evnenor.core.EEGestureDetector
import com.evnenor.utility.DeviceUtility
import com.evnenor.utility.ITouchListener

open class ToolView : ViewGroup {
    var touchListener: ITouchListener? = null
    /**
     * Only tap and long press reach the listener; drag and press start or end are dropped here.
     */
    val gestureDetector = EEGestureDetector(object : EEGestureDetector.OnPuppetTapListener {
        override fun onTap(x: Float, y: Float) {
            if (touchListener != null) {
                touchListener!!.onTap(x, y)
            }
        }

        override fun onLongPress(x: Float, y: Float) {
            if (touchListener != null) {
                touchListener!!.onLongPress(x, y)
            }
        }

        override fun onDrag(x: Float, y: Float, isReadOnly: Boolean) {}
        override fun onPressStart(x: Float, y: Float) {}
        override fun onPressEnd(x: Float, y: Float) {}
    })

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {}
    /**
     * Returns false whatever the listener does, so the key event is always reported as unhandled.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (touchListener != null) {
            touchListener!!.dispatchKeyEvent(event)
        }
        return false
    }

    /**
     * final keeps subclasses from skipping the forwarding to the listener.
     */
    final override fun onGenericMotionEvent(event: MotionEvent): Boolean {
        if (touchListener != null) {
            touchListener!!.onGenericMotion(event)
        }
        return super.onGenericMotionEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false for a down means this view gets no further events of that gesture.
        if (touchListener == null) return false
        // On restricted devices an event whose acting pointer has an unsupported tool type is
        // dropped before any callback or gesture detection runs.
        if (DeviceUtility.isToolTypeRestricted() && !touchListener!!.supportedToolTypes()
                .contains(event.getToolType(event.actionIndex))
        ) {
            return false
        }
        val action = event.actionMasked
        if (action == MotionEvent.ACTION_MOVE) {
            val pointerCount = event.pointerCount
            // Each pointer is reported separately with no pointer id: a two-finger move calls
            // onTouchMove twice, once with each finger's position.
            for (i in 0 until pointerCount) {
                val x1 = event.getX(i)
                val y1 = event.getY(i)
                if (touchListener != null) {
                    touchListener!!.onTouchMove(x1, y1)
                }
            }
        } else {
            val actionIndex = event.actionIndex
            val x = event.getX(actionIndex)
            val y = event.getY(actionIndex)
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
                if (touchListener != null) {
                    // A down passes the whole event, while up and cancel pass nothing.
                    touchListener!!.onTouchDown(event)
                }
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
                if (touchListener != null) {
                    touchListener!!.onTouchUp()
                }
            } else if (action == MotionEvent.ACTION_CANCEL) {
                if (touchListener != null) {
                    touchListener!!.onTouchCancel()
                }
            }
        }
        super.onTouchEvent(event)
        var handled: Boolean
        // The result comes from acceptsTouch after the callbacks above have already run. A false
        // therefore does not undo this event for the listener, but a rejected down ends the
        // gesture.
        handled = touchListener?.acceptsTouch(event) ?: true
        // The detector sees each event that passed the filters, after the listener's callbacks.
        gestureDetector.onTouch(null, event)
        return handled
    }
}
