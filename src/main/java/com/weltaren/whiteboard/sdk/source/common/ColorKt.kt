/*
 * Converts colors between the public API color and the engine wrapper color, and parses hex
 * strings into API colors with Android's color parser.
 */
package com.weltaren.whiteboard.sdk.source.common

import com.weltaren.whiteboard.sdk.api.common.Color
import com.weltaren.whiteboard.sdk.api.common.packedInt

internal fun com.weltaren.whiteboard.sdk.source.wrappers.Color.toApiColor() = Color(alpha, red, green, blue)
internal fun Color.toWrapperColor() = com.weltaren.whiteboard.sdk.source.wrappers.Color.Make(packedInt)
internal fun String.fromHexString() : Color {
    // The receiver must not include the leading '#'; for example "80FF0000" gives alpha 128, red
    // 255, green 0, blue 0, and unparseable text makes parseColor throw IllegalArgumentException.
    val colorValue = android.graphics.Color.parseColor("#$this")
    return Color(
        android.graphics.Color.alpha(colorValue).toShort(),
        android.graphics.Color.red(colorValue).toShort(),
        android.graphics.Color.green(colorValue).toShort(),
        android.graphics.Color.blue(colorValue).toShort()
    )
}
