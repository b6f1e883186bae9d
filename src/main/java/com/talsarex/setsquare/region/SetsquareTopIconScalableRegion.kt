/*
 * Builds a square hit area, minTouchableSize on each side, centred on the scale icon placed below
 * the set square's lower vertex. Each buildPath call makes a new closed Path from setsquareView's
 * current leftTop, viewSize and dimension values.
 */
package com.talsarex.setsquare.region

import android.graphics.Path
import android.graphics.RectF

import com.talsarex.R as R_2
import com.talsarex.common.regionbase.ViewPathTouchRegion
import com.talsarex.setsquare.view.SetsquareView

/** Square touch area of minimal touchable size centred on the scale icon below the set square. */
class SetsquareTopIconScalableRegion(val setsquareView: SetsquareView) :
    ViewPathTouchRegion(setsquareView) {

    override fun buildPath(): Path {
        with(setsquareView) {
            return Path().apply {
                // Centre x is the view's horizontal middle, leftTop.x + viewSize.x/2. Centre y
                // lies scaleIconSpace plus half of scaleIconHeight below the line setsquareMargin
                // above the bottom edge. Example: leftTop (100, 200), size 400×300, margin 20,
                // space 4, icon height 16 and touch size 48 give a centre of (300, 492) and a rect
                // spanning 276..324 by 468..516.
                addRect(
                    RectF(
                        leftTop.x + viewSize.x.div(
                            2
                        ) - getDimension(R_2.dimen.minTouchableSize) / 2f,
                        leftTop.y + viewSize.y - getDimension(R_2.dimen.setsquareMargin) + getDimension(
                            R_2.dimen.scaleIconSpace
                        ) + getDimension(R_2.dimen.scaleIconHeight) / 2f - getDimension(R_2.dimen.minTouchableSize) / 2f,
                        leftTop.x + viewSize.x.div(
                            2
                        ) - getDimension(R_2.dimen.minTouchableSize) / 2f + getDimension(R_2.dimen.minTouchableSize),
                        leftTop.y + viewSize.y - getDimension(R_2.dimen.setsquareMargin) + getDimension(
                            R_2.dimen.scaleIconSpace
                        ) + getDimension(R_2.dimen.scaleIconHeight) / 2f - getDimension(R_2.dimen.minTouchableSize) / 2f + getDimension(
                            R_2.dimen.minTouchableSize
                        )
                    ),
                    Path.Direction.CW
                )
                close()
            }
        }
    }
}
