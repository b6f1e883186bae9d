/*
 * Shape kinds, each with a fixed integer code; fromInt maps a code back to its kind.
 */
package com.evnenor.core.puppets.shapepuppet

enum class ShapeType private constructor(val value: Int) {
    None(-1),
    Rectangle(0),
    Line(1),
    Ellipse(2),
    Arrow(3),
    Star(4),
    RoundedRectangle(5),
    RoundedArrow(6),
    Custom(1000);

    companion object {
        @JvmStatic
        fun fromInt(value: Int): ShapeType {
            // Unknown codes fall back to Rectangle rather than None. For example, fromInt(7) and
            // fromInt(-2) both return Rectangle.
            return when (value) {
                -1 -> None
                0 -> Rectangle
                1 -> Line
                2 -> Ellipse
                3 -> Arrow
                4 -> Star
                5 -> RoundedRectangle
                6 -> RoundedArrow
                1000 -> Custom
                else -> Rectangle
            }
        }
    }
}
