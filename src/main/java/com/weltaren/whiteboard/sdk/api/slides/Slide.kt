/*
 * Holds one slide's id, whether it has a recording, and that recording's duration.
 */
package com.weltaren.whiteboard.sdk.api.slides

data class Slide(
    val id: String,
    val hasRecording: Boolean,
    val recordingDuration: Double,
)
