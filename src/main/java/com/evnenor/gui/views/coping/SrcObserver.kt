/*
 * Forwards each change reported by a source view to the copy. For layout, transform or visibility
 * it reads the source's current value and pushes it; a redraw of the source invalidates the copy.
 */
package com.evnenor.gui.views.coping

import com.evnenor.gui.views.observableView.IObservableView
import com.evnenor.gui.views.observableView.IViewObserver

internal class SrcObserver(private val copyView: ICopyView) : IViewObserver {
    override fun onLayoutChanged(view: IObservableView) {
        copyView.setLayoutFrom(view.layout)
    }

    override fun onTransformChanged(view: IObservableView) {
        copyView.setTransformFrom(view.transform)
    }

    override fun onDraw(view: IObservableView) {
        copyView.invalidateCopy()
    }

    override fun onVisibilityChanged(view: IObservableView) {
        copyView.setVisibilityFrom(view.visible)
    }
}
