/*
 * A tool view that holds one HelperEditText, sizes it to fill the view, and forwards key events to
 * it. setOnLayoutRunnable lets a caller run code shortly after the first layout that gives the
 * view a nonzero size.
 */
package com.evnenor.tools.texttool.views

import actions.ViewActionRunnable

import android.annotation.SuppressLint
import android.content.Context
import android.view.KeyEvent
import android.view.ViewTreeObserver

import com.evnenor.tools.ToolView
import com.evnenor.utility.ViewExtension

@SuppressLint("ViewConstructor")
class TextToolView(context: Context?) : ToolView(context) {

    var editText: HelperEditText? = null

    init {
        // Index 3: the keyboard is hidden when the view leaves its window.
        ViewExtension.onDetach(this, ViewActionRunnable(this, 3))
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Child coordinates are relative to this view, so the edit text is placed at the origin
        // with this view's own width and height.
        editText?.layout(0, 0, right - left, bottom - top)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Super still sees the event, but the edit text's answer decides the result. The result is
        // false when no edit text is set.
        super.dispatchKeyEvent(event)
        val editText = this.editText ?: return false
        return editText.dispatchKeyEvent(event)
    }

    fun setOnLayoutRunnable(onLayoutRunnable: Runnable?) {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // A layout with zero width or height is skipped, and the listener stays registered
                // until a real size arrives.
                if (this@TextToolView.width == 0 || this@TextToolView.height == 0) {
                    return
                }
                onLayoutRunnable?.let {
                    // The runnable is posted with a 100 ms delay instead of running inside the
                    // layout pass.
                    postDelayed(it, 100)
                }
                // The listener is removed after the first sized layout, so each call posts its
                // runnable once. Repeated calls each add their own listener.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        requestLayout()
    }
}
