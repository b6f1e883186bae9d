/*
 * A payload that carries a single file path and is compared by value.
 */
package com.weltaren.whiteboard.sdk.api.notifications

data class ImportConvertingVideoValue(
    val filePath: String
)
