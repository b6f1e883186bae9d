/*
 * Converts a wrapper tracks update to the editor API type. A null scope throws
 * NullPointerException because of the !! operator.
 */
package com.weltaren.whiteboard.sdk.source.recording.editor

import com.weltaren.whiteboard.sdk.api.recording.editor.TracksUpdate
import com.weltaren.whiteboard.sdk.source.wrappers.TracksUpdate as WTracksUpdate

internal fun WTracksUpdate.toEditorTracksUpdate(): TracksUpdate {
    return TracksUpdate(scope!!, updateContentOffset, resetScale)
}
