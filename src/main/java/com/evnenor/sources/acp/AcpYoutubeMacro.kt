/*
 * Serializable holder for an optional header map and an optional list of URL templates.
 */
package com.evnenor.sources.acp

import kotlinx.serialization.Serializable

@Serializable
class AcpYoutubeMacro(
    val headers: Map<String, String>? = null,
    val urls: List<AcpYoutubeUrl>? = null
)
