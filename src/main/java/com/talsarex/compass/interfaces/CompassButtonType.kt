/*
 * Names the four compass toolbar buttons whose selected state is tracked and reported.
 */
package com.talsarex.compass.interfaces

enum class CompassButtonType {
    MARK_CENTER_BUTTON,
    ARC_SHAPE_BUTTON,
    PIE_SHAPE_BUTTON,
    PEN_COLOR_BUTTON
}
