package com.weltaren.whiteboard.sdk.api.tools

/**
 * Shape types for the Whiteboard tools
 */
typealias ShapeType = com.weltaren.whiteboard.sdk.source.wrappers.ShapeType
