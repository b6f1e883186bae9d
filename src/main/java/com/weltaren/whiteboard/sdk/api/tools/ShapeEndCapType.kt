package com.weltaren.whiteboard.sdk.api.tools

/**
 * End Cap types on the Whiteboard shape's strokes
 */
typealias ShapeEndCapType = com.weltaren.whiteboard.sdk.source.wrappers.ShapeEndCapType
