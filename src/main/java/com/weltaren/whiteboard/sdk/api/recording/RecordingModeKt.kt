package com.weltaren.whiteboard.sdk.api.recording

/**
 * Public alias of the wrapper recording mode.
 * */
public typealias RecordingMode = com.weltaren.whiteboard.sdk.source.wrappers.RecordingMode
