/*
 * Names one placeholder by its unique id and its placeholder type.
 */
package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.PlaceholderType

data class ActivatePlaceholderValue(
    val uniqueId: String,
    val type: PlaceholderType
)
