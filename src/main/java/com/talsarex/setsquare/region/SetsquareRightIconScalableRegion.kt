/*
 * Builds a square hit area, minTouchableSize on each side, centred on the scale icon to the right
 * of the set square's top-right corner. Each buildPath call makes a new closed Path from
 * setsquareView's current leftTop, viewSize and dimension values.
 */
package com.talsarex.setsquare.region

import android.graphics.Path
import android.graphics.RectF

import com.talsarex.R as R_2
import com.talsarex.common.regionbase.ViewPathTouchRegion
import com.talsarex.setsquare.view.SetsquareView

/** Square touch area of minimal touchable size centred on the right scale icon. */
class SetsquareRightIconScalableRegion(val setsquareView: SetsquareView) :
    ViewPathTouchRegion(setsquareView) {

    override fun buildPath(): Path {
        with(setsquareView) {
            return Path().apply {
                // This mirrors the left icon region: centre x = leftTop.x + viewSize.x -
                // setsquareMargin + scaleIconWidth/2 + scaleIconSpace, and centre y = leftTop.y +
                // setsquareMargin. The edges lie minTouchableSize/2 on either side. Example:
                // leftTop (100, 200), width 400, margin 20, icon width 16, space 4 and touch size
                // 48 give a centre of (492, 220) and a rect spanning 468..516 by 196..244.
                addRect(
                    RectF(
                        leftTop.x + viewSize.x - getDimension(R_2.dimen.setsquareMargin) + getDimension(
                            R_2.dimen.scaleIconWidth
                        ) * 0.5f + getDimension(R_2.dimen.scaleIconSpace) - getDimension(R_2.dimen.minTouchableSize) / 2f,
                        leftTop.y + getDimension(R_2.dimen.setsquareMargin) - getDimension(R_2.dimen.minTouchableSize) / 2f,
                        leftTop.x + viewSize.x - getDimension(R_2.dimen.setsquareMargin) + getDimension(
                            R_2.dimen.scaleIconWidth
                        ) * 0.5f + getDimension(R_2.dimen.scaleIconSpace) - getDimension(R_2.dimen.minTouchableSize) / 2f + getDimension(
                            R_2.dimen.minTouchableSize
                        ),
                        leftTop.y + getDimension(R_2.dimen.setsquareMargin) - getDimension(R_2.dimen.minTouchableSize) / 2f + getDimension(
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
