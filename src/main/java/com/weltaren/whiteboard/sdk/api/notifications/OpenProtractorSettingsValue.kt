package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.ArcDrawingMode

/**
 * Open protractor settings notification value
 * The drawing object settings to initialize the protractor settings with.
 */
public data class OpenProtractorSettingsValue(
    val uniqueId: String,
    val arcModeTag: String,
    val arcMode: ArcDrawingMode,
    val x: Double,
    val y: Double,
    val width: Double,
    val height: Double
)
