package com.weltaren.whiteboard.sdk.api.notifications

/**
 * Present message notification value
 * @property message: the message.
 * @property isContinuous: if true, it is continuous until programmatic disposal
 *
 */

data class PresentMessageValue(
    val message: String, // This is the actual content to present
    val isContinuous: Boolean // If true, this is continuous until programmatic disposal
)
