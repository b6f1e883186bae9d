package com.weltaren.whiteboard.sdk.api.tools

/**
 * Margins for the Whiteboard background
 */
typealias EdgeInsets = com.weltaren.whiteboard.sdk.source.wrappers.EdgeInsets
