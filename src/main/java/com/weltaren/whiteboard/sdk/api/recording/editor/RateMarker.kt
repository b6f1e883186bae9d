/*
 * Holds an identified frame range and the time rate marked over it, listed in the editor state's
 * rate markers.
 */
package com.weltaren.whiteboard.sdk.api.recording.editor

import com.weltaren.whiteboard.sdk.api.common.Range
import com.weltaren.whiteboard.sdk.source.wrappers.TimeRate

data class RateMarker(val id: String, val frameRange: Range<Int>, val rate: TimeRate)
