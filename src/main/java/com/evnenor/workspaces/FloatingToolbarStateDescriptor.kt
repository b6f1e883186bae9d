/*
 * Pairs a floating toolbar's ordered button ids with an optional color button mode and gives it
 * value equality. Two descriptors built from separate arrays are equal, and hash alike, when they
 * hold the same ids in the same order and the same mode.
 */
package com.evnenor.workspaces

import com.evnenor.gui.views.ColorPickerButton.ColorButtonMode

class FloatingToolbarStateDescriptor(
    val buttonsIds : IntArray,
    val colorButtonMode: ColorButtonMode?,
) {
    /**
     * False when the toolbar has no color button, since a null mode means exactly that.
     */
    fun hasColorButtonMode() : Boolean {
        return colorButtonMode != null
    }
    fun isNotEmpty() : Boolean {
        return buttonsIds.isNotEmpty()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as FloatingToolbarStateDescriptor

        // contentEquals compares element by element, so order counts: the arrays [a, b] and [b, a]
        // make different descriptors.
        if (!buttonsIds.contentEquals(other.buttonsIds)) return false
        return colorButtonMode == other.colorButtonMode
    }

    override fun hashCode(): Int {
        var result = buttonsIds.contentHashCode()
        // A null mode adds 0 to the hash, matching the null-to-null equality in equals.
        result = 31 * result + (colorButtonMode?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FloatingToolbarStateDescriptor(buttonsIds=${buttonsIds.contentToString()}, " +
                "colorButtonMode=$colorButtonMode)"
    }


}
