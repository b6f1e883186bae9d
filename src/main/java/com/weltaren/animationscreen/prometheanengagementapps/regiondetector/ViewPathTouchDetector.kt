/*
 * Hit tests a point against a path supplied by a subclass, rebuilding the path on each
 * containsPoint call so it follows the view's current geometry.
 */
package com.weltaren.animationscreen.prometheanengagementapps.regiondetector

import android.graphics.Path
import android.graphics.Rect
import android.graphics.Region
import android.view.View
import com.weltaren.animationscreen.prometheanengagementapps.interfaces.IAppTouchRegion
import kotlin.math.roundToInt

abstract class ViewPathTouchDetector(
    protected val view: View
) : IAppTouchRegion {

    override fun containsPoint(x: Float, y: Float): Boolean {
        val hitView = Region()
        val r = Rect()
        view.getHitRect(r)

        // Clipping to getHitRect drops any part of the path outside the view; coordinates are
        // rounded, so x = 10.6 tests pixel 11.
        hitView.setPath(createPath(), Region(Rect(r.left, r.top, r.right, r.bottom)))
        return hitView.contains(x.roundToInt(), y.roundToInt())
    }

    abstract fun createPath(): Path

}
