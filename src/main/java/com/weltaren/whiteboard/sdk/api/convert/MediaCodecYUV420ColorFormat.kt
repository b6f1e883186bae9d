/*
 * Names the two YUV420 color layouts, planar and semi-planar, and converts them to and from their
 * text names.
 */
package com.weltaren.whiteboard.sdk.api.convert

import java.util.Locale

internal enum class MediaCodecYUV420ColorFormat {
    PLANAR,
    SEMI_PLANAR;

    override fun toString(): String {
        return when (this) {
            PLANAR -> "PLANAR"
            SEMI_PLANAR -> "SEMI_PLANAR"
        }
    }

    companion object {
        /**
         * Matching ignores case through Locale.ROOT uppercasing, so "semi_planar" gives
         * SEMI_PLANAR; any other text gives null.
         */
        fun fromString(value: String): MediaCodecYUV420ColorFormat? {
            return when (value.uppercase(Locale.ROOT)) {
                "PLANAR" -> PLANAR
                "SEMI_PLANAR" -> SEMI_PLANAR
                else -> null
            }
        }
    }
}
