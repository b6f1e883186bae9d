/*
 * Describes a selected frame span: only startFrame and endFrame are required, and the other fields
 * default to null.
 */
package com.weltaren.whiteboard.sdk.api.recording.editor

import com.weltaren.whiteboard.sdk.api.common.Range

data class FrameRangeSelection(
    val startFrame: Int,
    val endFrame: Int,
    val range: Range<Int>? = null,
    val canDelete: Boolean? = null,
    val canSpeedUp: Boolean? = null,
    val canSmooth: Boolean? = null
)
