package com.weltaren.whiteboard.sdk.api.notifications

/**
 * Data payload for specified Notification types
 */
data class ClientIdValue(val clientId: String);
