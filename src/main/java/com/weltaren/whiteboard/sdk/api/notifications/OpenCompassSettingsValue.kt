package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.api.common.Color
import com.weltaren.whiteboard.sdk.source.wrappers.ArcDrawingMode

/**
 * Open compass settings notification value
 * The drawing object settings to initialize the compass settings with.
 */
public data class OpenCompassSettingsValue(
    val uniqueId: String,
    val colorTag: String,
    val color: Color,
    val arcModeTag: String,
    val arcMode: ArcDrawingMode,
    val x: Double,
    val y: Double,
    val width: Double,
    val height: Double
)
