/*
 * Holds a rotation in degrees and two flip flags for a shape, as read by ShapePathBuilder's
 * transform step.
 */
package com.weltaren.whiteboard.sdk.api.drawrecognition

import com.weltaren.whiteboard.sdk.source.drawrecognition.toApiShapeTransform
import com.weltaren.whiteboard.sdk.source.wrappers.ShapeTransform as WrapperShapeTransform

data class ShapeTransform(
    val rotation: Float = 0f,
    val flipHorizontal: Boolean = false,
    val flipVertical: Boolean = false
) {
    /**
     * True when any field differs from its default.
     */
    fun hasTransform(): Boolean = rotation != 0f || flipHorizontal || flipVertical

    companion object {
        val IDENTITY: ShapeTransform = WrapperShapeTransform.identity().toApiShapeTransform()
    }
}
