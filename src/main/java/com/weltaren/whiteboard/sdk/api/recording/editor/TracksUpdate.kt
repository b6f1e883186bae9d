package com.weltaren.whiteboard.sdk.api.recording.editor

import com.weltaren.whiteboard.sdk.source.wrappers.TracksUpdateScope

/**
 * Describes a tracks update: the scope of the update, whether the content offset
 * is affected, and whether the scale is reset.*/
data class TracksUpdate(
    val scope: TracksUpdateScope,
    val updateContentOffset: Boolean,
    val resetScale: Boolean
)
