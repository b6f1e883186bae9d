/*
 * Numbers the custom shape kinds, with None as -1 and the rest as 0 to 4. fromValue maps any other
 * integer to RightTriangle; for example, fromValue(7) returns RightTriangle, not None.
 */
package com.evnenor.tools.shapetool

enum class CustomShapeType(val value: Int) {
    None(-1),
    IsoscelesTriangle(0),
    RightTriangle(1),
    Parallelogram(2),
    IsoscelesTrapezoid(3),
    RectangularTrapezoid(4);

    companion object {

        /**
         * Static alias of fromValue, so Java callers can use it without the Companion.
         */
        @JvmStatic
        fun fromInt(value: Int): CustomShapeType {
            return fromValue(value)
        }

        fun fromValue(value: Int): CustomShapeType {
            return when (value) {
                -1 -> None
                0 -> IsoscelesTriangle
                1 -> RightTriangle
                2 -> Parallelogram
                3 -> IsoscelesTrapezoid
                4 -> RectangularTrapezoid
                else -> RightTriangle
            }
        }
    }
}
