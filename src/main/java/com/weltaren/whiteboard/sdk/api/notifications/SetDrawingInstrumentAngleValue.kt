/*
 * Identifies an instrument by uniqueId and gives an angle under a tag.
 */
package com.weltaren.whiteboard.sdk.api.notifications

data class SetDrawingInstrumentAngleValue(
    val uniqueId: String,
    val angleTag: String,
    val angle: Double
)
