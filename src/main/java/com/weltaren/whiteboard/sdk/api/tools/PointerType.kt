package com.weltaren.whiteboard.sdk.api.tools

/** Pointer types */
internal typealias PointerType = com.weltaren.whiteboard.sdk.source.wrappers.PointerType
