/*
 * A view that cannot take focus and reports its own size changes to two listener lists. onLayout
 * compares the new bounds with the stored width and height. Only on a real change does it store
 * the new size, call the layout listeners at once, and post the deferred listeners to the view's
 * handler so they run after the current layout pass. Both lists are copy-on-write, so a listener
 * can add or remove listeners while it is being notified.
 */
package com.evnenor.gui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View

import java.util.concurrent.CopyOnWriteArrayList

class ResizeEventView : View {
    /**
     * Holds the last size sent to listeners. Because it starts at 0, a first layout at 0×0
     * notifies nobody.
     */
    @JvmField
    var width: Int = 0

    @JvmField
    var height: Int = 0

    @JvmField
    val deferredListeners: MutableList<OnLayoutChanged> = CopyOnWriteArrayList()

    @JvmField
    val layoutListeners: MutableList<OnLayoutChanged> = CopyOnWriteArrayList()

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        isFocusable = false
        isFocusableInTouchMode = false
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        isFocusable = false
        isFocusableInTouchMode = false
    }

    constructor(context: Context?) : super(context) {
        isFocusable = false
        isFocusableInTouchMode = false
    }

    fun interface OnLayoutChanged {
        fun onResized(w: Int, h: Int)
    }

    /**
     * A deferred listener hears a resize after the layout pass ends, the others during it.
     */
    fun addResizeListener(deferred: Boolean, listener: OnLayoutChanged) {
        val listeners = if (deferred) deferredListeners else layoutListeners
        // Adding the same listener twice to one list is ignored, but one listener can sit in both
        // lists.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun notifyLayoutChanged(w: Int, h: Int, listeners: List<OnLayoutChanged>) {
        listeners.forEach {
            it.onResized(w, h)
        }

    }


    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val newWidth = right - left
        val newHeight = bottom - top
        // Both the changed flag and a real size difference are needed, so a layout that only moves
        // the view is not reported.
        if (changed && (width != newWidth || height != newHeight)) {
            width = newWidth
            height = newHeight
            super.onLayout(changed, left, top, right, bottom)
            this.notifyLayoutChanged(newWidth, newHeight, layoutListeners)
            this.handler.post {
                dispatchDeferredLayout(newWidth, newHeight)
            }
        }
    }

    private fun dispatchDeferredLayout(newWidth: Int, newHeight: Int) {
        notifyLayoutChanged(newWidth, newHeight, this.deferredListeners)
    }

}
