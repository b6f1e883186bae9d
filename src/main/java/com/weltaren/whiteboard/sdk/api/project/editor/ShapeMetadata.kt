/*
 * Holds a shape's type, element count, border width and shadow flag, compared by value.
 */
package com.weltaren.whiteboard.sdk.api.project.editor

import com.weltaren.whiteboard.sdk.source.wrappers.ShapeType

data class ShapeMetadata(
    val type: ShapeType,
    val elementsCount: Int,
    val borderWidth: Double,
    val shadowVisible: Boolean,
)
