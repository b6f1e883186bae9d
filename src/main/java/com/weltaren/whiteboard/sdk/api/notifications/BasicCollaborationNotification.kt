/*
 * Collaboration notification that carries only a type and no payload.
 */
package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

data class BasicCollaborationNotification(
    override val type: Notifications.CollaborationNotificationType,
    override val value: Unit = Unit
) : CollaborationNotification<Notifications.CollaborationNotificationType, Unit>()
