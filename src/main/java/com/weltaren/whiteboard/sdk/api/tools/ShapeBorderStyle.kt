package com.weltaren.whiteboard.sdk.api.tools

/**
 * Shape border styles types on the Whiteboard
 */
typealias ShapeBorderStyle = com.weltaren.whiteboard.sdk.source.wrappers.ShapeBorderStyle
