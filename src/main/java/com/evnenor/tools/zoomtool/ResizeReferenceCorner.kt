/*
 * Camera rectangle corner held fixed during a resize, or None without one.
 */
package com.evnenor.tools.zoomtool

enum class ResizeReferenceCorner {
    LeftTop,
    RightTop,
    RightBottom,
    LeftBottom,
    None
}
