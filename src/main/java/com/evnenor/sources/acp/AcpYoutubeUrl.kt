/*
 * Serializable URL template with optional flags; buildUrl fills a video id into the template.
 */
package com.evnenor.sources.acp

import kotlinx.serialization.Serializable

@Serializable
class AcpYoutubeUrl private constructor(
        val url: String? = null,
        val isMobile: Boolean? = null,
        val isEmbed: Boolean? = null,
        val isShort: Boolean? = null,
        val isDefault: Boolean? = null
) {
    fun buildUrl(videoId: String): String? {
        // Gives null when the template is missing, blank, or has no placeholder.
        if (url.isNullOrBlank() || !url.contains("{videoId}")) {
            return null
        }

        // Replaces every placeholder, e.g. "a/{videoId}" with "xyz" gives "a/xyz".
        return url.replace("{videoId}", videoId)
    }

}
