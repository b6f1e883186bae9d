package com.evnenor.core.types.enums

/**
 * Whether a puppet is shown; the value is what a visibility track stores in its float frames.
 */
enum class Visibility(
    val value: Int
) {
    Invisible(0),
    Visible(1);

    companion object {
        /**
         * Any stored value other than that of Invisible reads as Visible.
         */
        @JvmStatic
        fun FromInteger(integer: Int): Visibility {
            return if (integer == Invisible.value) Invisible else Visible
        }
    }
}
