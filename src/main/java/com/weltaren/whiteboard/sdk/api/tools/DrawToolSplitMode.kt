package com.weltaren.whiteboard.sdk.api.tools

/**
 * Draw tool split mode
 */
typealias DrawToolSplitMode = com.weltaren.whiteboard.sdk.source.wrappers.DrawToolSplitMode
