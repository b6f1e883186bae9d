/*
 * The view box size is the difference of its edges, so left 10 and right 50 give width 40.
 */
package coil3.svg

internal val Svg.ViewBox.width: Float
    get() = right - left

internal val Svg.ViewBox.height: Float
    get() = bottom - top
