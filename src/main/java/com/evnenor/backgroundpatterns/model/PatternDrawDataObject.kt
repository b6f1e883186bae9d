/*
 * Bundles immutable values for a pattern's main lines and sublines, plus alpha, so they travel and
 * log as one value.
 */
package com.evnenor.backgroundpatterns.model

data class PatternDrawDataObject (
    val alpha: Int,
    val mainLinesPerScreen: Float,
    val subLinesPerScreen: Float,
    val mainLinesDistance: Float,
    val mainLineStartX: Float,
    val mainLineStartY: Float,
    val sublinesDistance: Float,
    val sublineStartX: Float,
    val sublineStartY: Float
) {
    /**
     * Replaces the generated data-class text, which would begin with the class name, with a plain
     * comma-separated name=value list.
     */
    override fun toString(): String {
        return "alpha=$alpha, mainLinesPerScreen=$mainLinesPerScreen, subLinesPerScreen=$subLinesPerScreen" +
            ", mainLinesDistance=$mainLinesDistance, mainLineStartX=$mainLineStartX, mainLineStartY=$mainLineStartY" +
            ", sublinesDistance=$sublinesDistance, sublineStartX=$sublineStartX, sublineStartY=$sublineStartY)"
    }
}
