package com.weltaren.animationscreen.changebackground.enums

import kotlin.math.abs

/**
 * The pattern spacings the size dialog offers: 40 is the spacing of a new background, Small halves
 * it and Large doubles it. None stands for any other spacing.
 */
enum class PatternSizeType(val step: Double) {
    Small(20.0),
    Medium(40.0),
    Large(80.0),
    None(0.0);

    companion object {
        private const val EPSILON = 0.0001

        fun fromStep(step: Double): PatternSizeType =
            entries.firstOrNull { it != None && abs(it.step - step) < EPSILON } ?: None
    }
}
