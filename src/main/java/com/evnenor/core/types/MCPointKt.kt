/*
 * Gives MCPoint vector arithmetic as Kotlin operators and a length property; plus, minus, times
 * and div return new points, while minusAssign changes the receiver.
 */
package com.evnenor.core.types

import kotlin.math.hypot

operator fun MCPoint.minus(other: MCPoint): MCPoint {
    return MCPoint(mX - other.mX, mY - other.mY)
}

operator fun MCPoint.plus(other: MCPoint): MCPoint {
    return MCPoint(mX + other.mX, mY + other.mY)
}

operator fun MCPoint.times(factor: Float): MCPoint {
    return MCPoint(this.mX * factor, this.mY * factor)
}

/**
 * Dividing by 0F follows float rules and gives infinite or NaN coordinates instead of throwing.
 */
operator fun MCPoint.div(factor: Float): MCPoint {
    return MCPoint(this.mX / factor, this.mY / factor)
}

operator fun MCPoint.minusAssign(other: MCPoint) {
    mX -= other.mX
    mY -= other.mY
}

/**
 * Distance from the origin, e.g. (3, 4) gives 5.
 */
val MCPoint.len: Float
    get() {
        return hypot(this.mX, this.mY)
    }
