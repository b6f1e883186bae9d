/*
 * Serializable font settings read from the FONT_SIZE and FONT keys, both kept as nullable strings.
 */
package com.evnenor.sources.acp

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class AcpFontsSettings(
    @SerialName("FONT_SIZE")
    val fontSize: String? = null,

    @SerialName("FONT")
    val fontName: String? = null,
)
