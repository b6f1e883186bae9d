/*
 * A payload that wraps one message string and is compared by value.
 */
package com.weltaren.whiteboard.sdk.api.notifications

data class MessageValue(
    val message: String
)
