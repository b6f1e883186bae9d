package com.weltaren.whiteboard.sdk.source.drawrecognition

/**
 * Marker interface with no members.
 */
internal interface IRecognitionPipeline
