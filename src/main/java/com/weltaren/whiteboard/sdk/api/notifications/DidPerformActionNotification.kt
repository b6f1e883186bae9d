/*
 * Wraps an ActionPerformValue as an actions notification whose type is fixed to DidPerform; only
 * the constructor's value takes part in equals and copy.
 */
package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

/**
 * Message broadcast when an action is performed.
 */
data class DidPerformActionNotification(
    override val value: ActionPerformValue
) : ActionsNotification<Notifications.ActionsNotificationType, ActionPerformValue>() {
    override val type: Notifications.ActionsNotificationType = Notifications.ActionsNotificationType.DidPerform
}
