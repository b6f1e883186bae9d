/*
 * Converts wrapper rate markers into editor API rate markers, keeping each id and rate and
 * converting the frame range to the API range type.
 */
package com.weltaren.whiteboard.sdk.source.recording.editor

import com.weltaren.whiteboard.sdk.source.common.toApiRange
import com.weltaren.whiteboard.sdk.source.wrappers.RateMarker
import com.weltaren.whiteboard.sdk.api.recording.editor.RateMarker as EditorRateMarker

internal fun List<RateMarker>.toEditorRateMarkers(): List<EditorRateMarker> {
    // @formatter:off
    return map { it.toEditorRateMarker() }
    // @formatter:on
}

internal fun RateMarker.toEditorRateMarker(): EditorRateMarker {
    return EditorRateMarker(id, frameRange.toApiRange(), rate)
}
