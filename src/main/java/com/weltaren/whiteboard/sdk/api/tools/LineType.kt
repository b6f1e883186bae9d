package com.weltaren.whiteboard.sdk.api.tools

/**
 * Line types for the Whiteboard tools
 */
typealias LineType = com.weltaren.whiteboard.sdk.source.wrappers.LineType
