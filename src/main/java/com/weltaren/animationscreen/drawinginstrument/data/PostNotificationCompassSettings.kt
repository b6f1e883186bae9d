/*
 * Serializable compass event payload with colour and arc mode, each paired with a tag, plus the
 * instrument's bounds. Every field is nullable, and DrawingInstrumentController treats null bounds
 * as zero.
 */
package com.weltaren.animationscreen.drawinginstrument.data

import com.weltaren.whiteboard.sdk.api.common.Color
import com.weltaren.whiteboard.sdk.source.wrappers.ArcDrawingMode
import java.io.Serializable

data class PostNotificationCompassSettings(
    val uniqueId: String?,
    val colorTag: String?,
    val color: Color?,
    val arcModeTag: String?,
    val arcMode: ArcDrawingMode?,
    val x: Double?,
    val y: Double?,
    val width: Double?,
    val height: Double?
) : Serializable
