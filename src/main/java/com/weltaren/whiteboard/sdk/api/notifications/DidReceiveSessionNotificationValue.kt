/*
 * Holds a session notification's hint and its message text; data-class equality compares both
 * fields.
 */
package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.SessionNotificationHint

data class DidReceiveSessionNotificationValue(
    val hint: SessionNotificationHint,
    val message: String
)
