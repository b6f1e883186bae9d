package com.weltaren.whiteboard.sdk.api.tools

/**
 * Cut out modes of the Whiteboard
 */
typealias CutOutMode = com.weltaren.whiteboard.sdk.source.wrappers.CutOutMode
