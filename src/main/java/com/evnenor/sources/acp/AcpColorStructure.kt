/*
 * Serializable color entry whose fill and stroke strings become color ints on request.
 */
package com.evnenor.sources.acp

import android.graphics.Color
import kotlinx.serialization.Serializable

@Serializable
class AcpColorStructure(
    val fillValue: String? = null,
    val strokeValue: String? = null,
    val type: String? = null
) {
    /**
     * Color.parseColor throws IllegalArgumentException when the string is not a recognized color.
     */
    fun getFillColorInt(): Int {
        return Color.parseColor(fillValue)
    }

    fun getStrokeColorInt(): Int {
        return Color.parseColor(strokeValue)
    }
}
