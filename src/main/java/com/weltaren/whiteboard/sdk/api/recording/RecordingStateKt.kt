package com.weltaren.whiteboard.sdk.api.recording

/**
 * Public alias of the wrapper recording state.
 * */
public typealias RecordingState = com.weltaren.whiteboard.sdk.source.wrappers.RecordingState
