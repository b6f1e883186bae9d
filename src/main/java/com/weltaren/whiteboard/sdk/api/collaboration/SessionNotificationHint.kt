/*
 * Wraps an Int into a SessionNotificationHint via SessionNotificationHintMake.
 */
package com.weltaren.whiteboard.sdk.api.collaboration

import com.weltaren.whiteboard.sdk.source.wrappers.SessionNotificationHint

fun Int.asBindingSessionNotificationHint(): SessionNotificationHint {
    return SessionNotificationHint.SessionNotificationHintMake(this);
}
