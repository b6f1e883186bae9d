/*
 * Records the bottom of a view as the undo/redo notifier's vertical offset at the first layout
 * where it is positive.
 */
package com.evnenor.gui.activities

import android.view.View
import com.evnenor.gui.UndoRedoNotifier

internal class UndoLayoutChangeListener(
    private val view: View,
    private val notifier: UndoRedoNotifier,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // A layout with bottom 0 or less is ignored and the listener waits for the next layout.
        if (bottom > 0) {
            // The removal uses the constructor's view, so the listener stops after one use only if
            // it was added to that view.
            view.removeOnLayoutChangeListener(this)
            notifier.verticalOffset = bottom
        }
    }
}
