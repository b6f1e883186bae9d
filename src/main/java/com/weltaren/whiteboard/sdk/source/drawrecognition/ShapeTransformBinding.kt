/*
 * Copies rotation and both flip flags from the wrappers ShapeTransform into the API
 * ShapeTransform, in constructor order.
 */
package com.weltaren.whiteboard.sdk.source.drawrecognition

import com.weltaren.whiteboard.sdk.api.drawrecognition.ShapeTransform

internal fun com.weltaren.whiteboard.sdk.source.wrappers.ShapeTransform.toApiShapeTransform(): ShapeTransform {
    return ShapeTransform(
        rotation,
        flipHorizontal,
        flipVertical
    )
}
