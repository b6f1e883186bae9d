/*
 * Builds a square hit area, minTouchableSize on each side, centred on the scale icon to the left
 * of the set square's top-left corner. Each buildPath call makes a new closed Path from
 * setsquareView's current leftTop and dimension values.
 */
package com.talsarex.setsquare.region

import android.graphics.Path
import android.graphics.RectF

import com.talsarex.R as R_2
import com.talsarex.common.regionbase.ViewPathTouchRegion
import com.talsarex.setsquare.view.SetsquareView

/** Square touch area of minimal touchable size centred on the left scale icon. */
class SetsquareLeftIconScalableRegion(val setsquareView: SetsquareView) :
    ViewPathTouchRegion(setsquareView) {

    override fun buildPath(): Path {
        with(setsquareView) {
            return Path().apply {
                // The centre is at x = leftTop.x + setsquareMargin - scaleIconWidth/2 -
                // scaleIconSpace and y = leftTop.y + setsquareMargin, and each edge lies
                // minTouchableSize/2 from it. Example: leftTop (100, 200), margin 20, icon width
                // 16, space 4 and touch size 48 give a centre of (108, 220) and a rect spanning
                // 84..132 by 196..244.
                addRect(
                    RectF(
                        leftTop.x + getDimension(R_2.dimen.setsquareMargin) - getDimension(R_2.dimen.scaleIconWidth) * 0.5f - getDimension(
                            R_2.dimen.scaleIconSpace
                        ) - getDimension(R_2.dimen.minTouchableSize) / 2f,
                        leftTop.y + getDimension(R_2.dimen.setsquareMargin) - getDimension(R_2.dimen.minTouchableSize) / 2f,
                        leftTop.x + getDimension(R_2.dimen.setsquareMargin) - getDimension(R_2.dimen.scaleIconWidth) * 0.5f - getDimension(
                            R_2.dimen.scaleIconSpace
                        ) - getDimension(R_2.dimen.minTouchableSize) / 2f + getDimension(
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
