/*
 * Receives a source's layout, transform, visibility and redraw signals so it can mirror that
 * source.
 */
package com.evnenor.gui.views.coping

import android.graphics.Matrix
import android.graphics.Rect

interface ICopyView {
    var src: ICopyableView?
    fun invalidateCopy()
    fun setLayoutFrom(layout: Rect)
    fun setTransformFrom(transform: Matrix)
    fun setVisibilityFrom(visible: Boolean)
}
