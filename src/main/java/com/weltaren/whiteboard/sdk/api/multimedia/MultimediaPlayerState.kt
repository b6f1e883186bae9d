/*
 * Immutable snapshot of one player's flags, volume, timing and on-screen bounds. Every field has a
 * default, so a bare instance is unavailable and stopped, with zero volume and a zero-sized rect
 * at the origin.
 */
package com.weltaren.whiteboard.sdk.api.multimedia

import com.weltaren.whiteboard.sdk.api.common.Point
import com.weltaren.whiteboard.sdk.api.common.Rect
import com.weltaren.whiteboard.sdk.api.common.Size

data class MultimediaPlayerState constructor(
    val isAvailable: Boolean = false,
    val hasAudio: Boolean = false,
    val hasVideo: Boolean = false,

    val isPlaying: Boolean = false,
    val isRecording: Boolean = false,

    val isSeeking: Boolean = false,
    val isLoopingOn: Boolean = false,

    val isMuted: Boolean = false,
    val volume: Double = 0.0,

    val duration: Double = 0.0,
    val progress: Double = 0.0,

    val boundingRect: Rect = Rect(Point(0.0, 0.0), Size(0.0, 0.0)),

    val canSwitchCamera: Boolean = false,
)
