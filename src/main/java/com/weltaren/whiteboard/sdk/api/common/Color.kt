package com.weltaren.whiteboard.sdk.api.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * An ARGB color of the engine API; each channel holds 0..255, as the SWIG Color wrapper does.
 */
@Serializable
@Parcelize
data class Color(
    val alpha: Short,
    val red: Short,
    val green: Short,
    val blue: Short
) : Parcelable {

    companion object {
        val BLACK: Color = Color(255, 0, 0, 0)
        val WHITE: Color = Color(255, 255, 255, 255)
        val GRAY: Color = Color(255, 136, 136, 136)
        val TRANSPARENT: Color = Color(0, 0, 0, 0)

        /**
         * Splits a packed Android color int (0xAARRGGBB) into its channels.
         */
        @JvmStatic
        fun make(packedInt: Int): Color = Color(
            ((packedInt ushr 24) and 0xFF).toShort(),
            ((packedInt ushr 16) and 0xFF).toShort(),
            ((packedInt ushr 8) and 0xFF).toShort(),
            (packedInt and 0xFF).toShort()
        )
    }
}

/**
 * The color as a packed Android color int (0xAARRGGBB).
 */
val Color.packedInt: Int
    get() = ((alpha.toInt() and 0xFF) shl 24) or
        ((red.toInt() and 0xFF) shl 16) or
        ((green.toInt() and 0xFF) shl 8) or
        (blue.toInt() and 0xFF)

@JvmName("packedIntOf")
fun Color.getPackedInt(): Int = packedInt

@JvmName("packedIntOfColor")
fun getPackedInt(color: Color): Int = color.packedInt

fun Int.intToColor(): Color = Color.make(this)

@JvmName("colorOfInt")
fun intToColor(color: Int): Color = Color.make(color)
