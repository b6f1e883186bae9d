/*
 * Serializable wrapper holding one optional youtube macro, null when absent.
 */
package com.evnenor.sources.acp

import kotlinx.serialization.Serializable

@Serializable
data class AcpMacrosSettings(
    val youtube: AcpYoutubeMacro? = null
)
