/*
 * Holds a notification's domain, its integer type and an optional JSON payload.
 */
package com.weltaren.whiteboard.sdk.source.notifications

data class NotificationShape(
	val domain: nnotifications,
	val type: Int,
	val jsonData: Map<*, *>?,
)
