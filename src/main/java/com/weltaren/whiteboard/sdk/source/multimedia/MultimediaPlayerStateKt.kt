package com.weltaren.whiteboard.sdk.source.multimedia

import com.weltaren.whiteboard.sdk.api.multimedia.MultimediaPlayerState
import com.weltaren.whiteboard.sdk.source.common.toApiRect
import com.weltaren.whiteboard.sdk.source.wrappers.MultimediaPlayerState as WrapperMultimediaPlayerState

/**
 * Extension function converting the wrapper player state to the API [MultimediaPlayerState]
 */
fun WrapperMultimediaPlayerState.toApiPlayerState() = MultimediaPlayerState(
    isAvailable,
    hasAudio,
    hasVideo,
    isPlaying,
    isRecording,
    isSeeking,
    isLoopingOn,
    isMuted,
    volume,
    duration,
    progress,
    boundingRect.toApiRect(),
    canSwitchCamera,
)
