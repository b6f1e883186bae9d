/*
 * Holds the puppet values a pooled render needs, read when the request is made, so a queued
 * request later runs with them; isGlobalEraser selects the erasing pool.
 */
package com.evnenor.core.puppets.drawingpuppet.assetgeneration.bitmapgeneration

import com.evnenor.core.puppets.drawingpuppet.DrawingType
import com.evnenor.core.types.MCSize
import com.weltaren.whiteboard.sdk.wrappers.EEDrawing
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingRange
import com.weltaren.whiteboard.sdk.wrappers.MCDrawingVersion

internal data class RenderParams(
    val size: MCSize,
    val drawingType: DrawingType,
    val drawing: EEDrawing,
    val range: EEDrawingRange,
    val isGlobalEraser: Boolean,
    val drawingVersion: MCDrawingVersion)
