/*
 * Converts wrapper shape metadata into the public API ShapeMetadata, copying the fields as they
 * are and throwing NullPointerException when type is null.
 */
package com.weltaren.whiteboard.sdk.source.project

import com.weltaren.whiteboard.sdk.api.project.editor.ShapeMetadata
import com.weltaren.whiteboard.sdk.source.wrappers.ShapeMetadata as WrapperShapeMetadata

import java.util.Objects

internal fun WrapperShapeMetadata.convertShapeMetadata(): ShapeMetadata =
    ShapeMetadata(
        type = Objects.requireNonNull(type),
        elementsCount = elementsCount,
        borderWidth = borderWidth,
        shadowVisible = shadowVisible,
    )
