/*
 * Import notification with a type and no payload.
 */
package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

data class BasicImportNotification(
    override val type: Notifications.ImportNotificationType,
    override val value: Unit = Unit
) : ImportNotification<Notifications.ImportNotificationType, Unit>()
