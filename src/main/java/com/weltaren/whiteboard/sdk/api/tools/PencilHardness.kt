package com.weltaren.whiteboard.sdk.api.tools

/** Pencil Hardness types */
typealias PencilHardness = com.weltaren.whiteboard.sdk.source.wrappers.PencilHardness
