/*
 * Length units for the math tools, each with an integer code.
 */
package com.evnenor.tools.mathtools.enums

enum class MathToolsUnit(val value: Int) {
    MathToolsUnitCm(0),
    MathToolsUnitInch(1);//1 inch = 2.54 cm

    companion object {
        @JvmStatic
        fun fromInt(value: Int) : MathToolsUnit {
            return when(value) {
                0 -> MathToolsUnitCm
                1 -> MathToolsUnitInch
                else -> {
                    // Any unknown code falls back to centimetres, so fromInt(7) returns
                    // MathToolsUnitCm.
                    return MathToolsUnitCm
                }
            }
        }
    }
}
