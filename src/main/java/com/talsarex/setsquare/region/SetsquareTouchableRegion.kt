/*
 * Builds the triangle that accepts touches on the set square as a new closed Path on each
 * buildPath call, using setsquareView's leftTop, viewSize and dimensions. Its three vertices match
 * those of SetsquareMovableOrMultiFingerRegion.
 */
package com.talsarex.setsquare.region

import android.graphics.Path

import com.talsarex.R as R_2
import com.talsarex.common.regionbase.ViewPathTouchRegion
import com.talsarex.setsquare.view.SetsquareView
import kotlin.math.sqrt

/** Triangle inside the set square's painted edges that accepts touches. */
class SetsquareTouchableRegion(val setsquareView: SetsquareView) :
    ViewPathTouchRegion(setsquareView) {

    override fun buildPath(): Path {
        with(setsquareView) {
            return Path().apply {
                // Both top corners sit paintHeight/2 below setsquareMargin and move inward by
                // paintHeight/2·(1 + √2), which is a half-paint inset from sides at 45 degrees.
                // With margin 10 and paintHeight 4, the left corner is at (leftTop.x + 14.83,
                // leftTop.y + 12).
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
                // The apex at the horizontal centre sits paintHeight/2·√2 above the line
                // setsquareMargin from the bottom, so with paintHeight 4 it is 2.83 higher.
                lineTo(
                    leftTop.x + viewSize.x / 2f,
                    leftTop.y + viewSize.y - getDimension(R_2.dimen.setsquareMargin) - getDimension(R_2.dimen.paintHeight) / 2f * sqrt(
                        2f
                    )
                )
                close()
            }
        }
    }

}
