/*
 * Serializable protractor event payload holding an arc mode, its tag, and the bounds
 * DrawingInstrumentController uses to position the dialog.
 */
package com.weltaren.animationscreen.drawinginstrument.data

import com.weltaren.whiteboard.sdk.source.wrappers.ArcDrawingMode
import java.io.Serializable

data class PostNotificationProtractorSettings(
    val uniqueId: String?,
    val arcModeTag: String?,
    val arcMode: ArcDrawingMode?,
    val x: Double?,
    val y: Double?,
    val width: Double?,
    val height: Double?
) : Serializable
