/*
 * Tests whether a point lies inside a shape that a subclass supplies as a path. On every call it
 * rebuilds the path, clips it to the view's hit rectangle, and checks the point rounded to whole
 * pixels.
 */
package com.evnenor.tools.engagementapps.regiondetector

import android.graphics.Path
import android.graphics.Rect
import android.graphics.Region

import com.evnenor.tools.engagementapps.interfaces.IAppTouchRegion
import com.evnenor.tools.engagementapps.views.EngagementAppBaseView

import kotlin.math.roundToInt

abstract class ViewPathTouchDetector(val view: EngagementAppBaseView) : IAppTouchRegion {

    override fun contains(x: Float, y: Float): Boolean {
        val region = Region()
        val rect = Rect()
        view.getHitRect(rect)
        region.setPath(buildPath(), Region(rect.left, rect.top, rect.right, rect.bottom))
        // Coordinates are rounded to the nearest integer, so 10.5 is checked as 11.
        return region.contains(x.roundToInt(), y.roundToInt())
    }

    abstract fun buildPath(): Path


}
