package com.talsarex.common.enums

/**
 * The shape drawn along a measuring device: a straight line, a pie slice or an arc.
 */
enum class ShapeDrawMode {
    DrawLineMode,
    DrawPieMode,
    DrawArcMode
}
