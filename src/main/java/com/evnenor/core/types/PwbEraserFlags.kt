package com.evnenor.core.types

/**
 * Who may erase a graphic object, as the bit set stored under "PWB_EraserFlags": no bits means
 * anyone may erase it.
 */
class PwbEraserFlags(val value: Int) {

    override fun equals(other: Any?): Boolean = other is PwbEraserFlags && other.value == value

    override fun hashCode(): Int = value

    override fun toString(): String = "PwbEraserFlags($value)"

    companion object {
        @JvmField
        val NotErasable = PwbEraserFlags(1)

        @JvmField
        val TeacherErasable = PwbEraserFlags(2)

        @JvmStatic
        fun NO_FLAGS() = PwbEraserFlags(0)

        /**
         * A null value (no flags stored) stays null.
         */
        @JvmStatic
        fun fromInteger(value: Int?): PwbEraserFlags? = value?.let { PwbEraserFlags(it) }
    }
}
