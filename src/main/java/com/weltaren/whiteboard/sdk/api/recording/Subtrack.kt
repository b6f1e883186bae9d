/*
 * Immutable value describing one subtrack of a track: ids, z position, two integer ranges, object
 * and change kinds, and optional line, colour and audio data.
 */
package com.weltaren.whiteboard.sdk.api.recording

import com.weltaren.whiteboard.sdk.api.common.Color
import com.weltaren.whiteboard.sdk.api.common.Range
import com.weltaren.whiteboard.sdk.source.wrappers.LineType
import com.weltaren.whiteboard.sdk.source.wrappers.SubtrackChangeType
import com.weltaren.whiteboard.sdk.source.wrappers.SubtrackObjectType

/**
 * No field has a default, so callers must pass even the nullable ones explicitly.
 */
data class Subtrack(
    val trackId: String,
    val objectId: String,
    val zPosition: Int,
    val visualRange: Range<Int>,
    val actualRange: Range<Int>,
    val objectType: SubtrackObjectType,
    val changeType: SubtrackChangeType,
    val internalChangeType: String?,
    val lineType: LineType?,
    val color: Color?,
    val isAudio: Boolean?,
    val audioWaveformData: List<Float>?
)
