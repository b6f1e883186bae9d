/*
 * Adapts editor calls for the YouTube web view: the header list becomes a map, and the embed and
 * video URL checks are passed through unchanged.
 */
package com.weltaren.whiteboard.sdk.source.webview.youtube

import com.weltaren.whiteboard.sdk.source.wrappers.ProjectEditor

internal object YouTubeUtility {

    // Headers come as a flat list of name/value pairs
    fun getHeaderMap(): Map<String, String> {
        val values = ProjectEditor.getWebViewHTTPHeaders()
        if (values.isEmpty()) {
            return emptyMap()
        }
        val result = mutableMapOf<String, String>()
        var i = 0
        // The i + 1 bound drops an unpaired trailing name, so [a, 1, b] gives {a=1}, and a
        // repeated name keeps its last value.
        while (i + 1 < values.size) {
            result[values[i]] = values[i + 1]
            i += 2
        }
        return result
    }

    fun isEmbedUrl(url: String): Boolean {
        return ProjectEditor.isEmbedYouTubeUrl(url)
    }

    fun isVideoUrl(url: String): Boolean {
        return ProjectEditor.isYouTubeVideoUrl(url)
    }
}
