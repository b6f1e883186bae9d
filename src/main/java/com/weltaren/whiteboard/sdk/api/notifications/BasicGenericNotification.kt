/*
 * Generic notification with a type and no payload.
 */
package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

data class BasicGenericNotification(
    override val type: Notifications.GenericNotificationType,
    override val value: Unit = Unit
) : GenericNotification<Notifications.GenericNotificationType, Unit>()
