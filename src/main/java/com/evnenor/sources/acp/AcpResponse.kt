/*
 * Holds a server's JSON response, with each settings section read from its own snake_case key.
 */
package com.evnenor.sources.acp

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON missing any key still decodes: absent sections stay null
 * and currentVersion is 0. Only cliparts is a var and can be reassigned after decoding.
 */
@Serializable
class AcpResponse(
    @SerialName("settings")
    val settings: AcpGeneralSettings? = null,
    @SerialName("current_version")
    val currentVersion: Long = 0,
    @SerialName("source_settings")
    val sourcesSettings: AcpSourcesSettings? = null,
    @SerialName("fonts")
    val fonts: AcpFontsSettings? = null,
    @SerialName("colors")
    val colors: AcpColorsSettings? = null,
    @SerialName("macros")
    val macros: AcpMacrosSettings? = null,
    @SerialName("cliparts")
    var cliparts: AcpClipartsResponse? = null,
)
