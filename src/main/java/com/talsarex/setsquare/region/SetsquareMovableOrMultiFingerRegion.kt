/*
 * Builds the triangle used for moving or multi-finger gestures as a new closed Path on each
 * buildPath call. It has a horizontal top edge and a lower vertex at the view's horizontal centre,
 * all taken from setsquareView's leftTop, viewSize and dimensions.
 */
package com.talsarex.setsquare.region

import android.graphics.Path

import com.talsarex.R as R_2
import com.talsarex.common.regionbase.ViewPathTouchRegion
import com.talsarex.setsquare.view.SetsquareView
import kotlin.math.sqrt

/** Triangle inside the set square's painted edges, used for moving or multi-finger gestures. */
class SetsquareMovableOrMultiFingerRegion(val setsquareView: SetsquareView) :
    ViewPathTouchRegion(setsquareView) {

    override fun buildPath(): Path {
        with(setsquareView) {
            return Path().apply {
                // The top corners sit paintHeight/2 below setsquareMargin and move inward by
                // paintHeight/2·(1 + √2), which equals an inset of half the paint height from
                // sides slanting at 45 degrees. With margin 10 and paintHeight 4, this corner is
                // at (leftTop.x + 14.83, leftTop.y + 12).
                moveTo(
                    leftTop.x + getDimension(R_2.dimen.setsquareMargin) + getDimension(R_2.dimen.paintHeight) / 2f + getDimension(
                        R_2.dimen.paintHeight
                    ) / 2f * sqrt(2f),
                    leftTop.y + getDimension(R_2.dimen.setsquareMargin) + getDimension(R_2.dimen.paintHeight) / 2f
                )
                lineTo(
                    leftTop.x + viewSize.x - getDimension(R_2.dimen.setsquareMargin) - getDimension(R_2.dimen.paintHeight) / 2f - getDimension(
                        R_2.dimen.paintHeight
                    ) / 2f * sqrt(2f),
                    leftTop.y + getDimension(R_2.dimen.setsquareMargin) + getDimension(R_2.dimen.paintHeight) / 2f
                )
                // The lower vertex rises by paintHeight/2·√2, the same half-paint inset measured
                // vertically where two 45-degree sides meet.
                lineTo(
                    leftTop.x + viewSize.x / 2f,
                    leftTop.y + viewSize.y - getDimension(R_2.dimen.paintHeight) / 2f * sqrt(
                        2f
                    ) - getDimension(R_2.dimen.setsquareMargin)
                )
                close()
            }
        }
    }

}
