/*
 * A payload that pairs a file path with a numeric video conversion progress.
 */
package com.weltaren.whiteboard.sdk.api.notifications

data class ImportConvertingVideoProgressValue(
    val filePath: String,
    val progress: Double
)
