/*
 * Runs the callback once, on the first attach to a window, then unregisters itself; a detach also
 * unregisters it without calling.
 */
package com.evnenor.gui.uilayer

import android.view.View

internal class WindowTokenListener(private val callback: () -> Unit) :
    View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        v.removeOnAttachStateChangeListener(this)
        callback()
    }

    override fun onViewDetachedFromWindow(v: View) {
        v.removeOnAttachStateChangeListener(this)
    }
}
