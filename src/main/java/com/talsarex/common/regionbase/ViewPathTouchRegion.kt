/*
 * Base for touch regions shaped by a path: subclasses supply the path, and contains maps it
 * through the view's matrix, clips it to the view's hit rectangle and tests the point rounded to
 * whole pixels.
 */
package com.talsarex.common.regionbase

import android.graphics.Path
import android.graphics.Rect
import android.graphics.Region
import android.view.View
import com.talsarex.common.interfaces.ITouchRegion
import kotlin.math.roundToInt

abstract class ViewPathTouchRegion(private val view: View) : ITouchRegion {
    override fun contains(x: Float, y: Float): Boolean {
        val path = buildPath()
        val view = this.view ?: return false
        val pathRegion = Region()
        path.transform(view.matrix)
        val viewRect = Rect()
        view.getHitRect(viewRect)
        pathRegion.setPath(
            path,
            Region(Rect(viewRect.left, viewRect.top, viewRect.right, viewRect.bottom)),
        )
        return pathRegion.contains(x.roundToInt(), y.roundToInt())
    }

    protected abstract fun buildPath(): Path
}
